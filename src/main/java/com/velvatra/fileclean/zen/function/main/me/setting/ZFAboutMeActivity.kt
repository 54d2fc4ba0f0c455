/*
 * Shows an About screen built with Jetpack Compose: an icon, a title, a version line and, at the
 * bottom, a row with two underlined links. onCreate first lets the window draw under a transparent
 * status bar, then installs Content, which lays out the header and calls PrivacyAndService last.
 * Each link tracks its own pressed state to pick its colour. On click it logs a named event and
 * hands a string resource and a title to AppNavigator.openWebPage, inside a run block on the
 * shared companion value versionInfo.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.redpacket.AppNavigator
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseActivity
import com.velvatra.fileclean.zen.function.theme.AppColors
import com.velvatra.fileclean.zen.function.util.compose.FitSystemWindowSpace
import com.velvatra.fileclean.zen.function.util.compose.TitleBar

class ZFAboutMeActivity : BaseActivity() {

    @Composable
    fun Content() {
        // The gradient background is applied before fillMaxSize, so it covers the whole screen,
        // fading from light blue at the top to white.
        Column(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(listOf(Color(0xFFD7F1FF), Color(0xFFFFFFFF)))
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Comes first so that the header starts below the status bar area, which onCreate lets
            // the content draw under; the band is tinted with 20% black (alpha 0x33).
            FitSystemWindowSpace(Modifier.background(Color(0x33000000)))
            // The back arrow is routed to the activity's own back handling.
            TitleBar(R.string.a1) {
                onBackPressed()
            }
            // weight(1f) makes this column take all leftover height, which pushes the link row and
            // the 40dp spacer to the bottom of the screen.
            Column(
                modifier = Modifier
                    .padding(top = 100.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.st),
                    contentDescription = "",
                    modifier = Modifier.size(88.dp)
                )
                Spacer(modifier = Modifier.height(18.dp))
                Text(
                    text = stringResource(id = R.string.ab),
                    color = AppColors.Overlay80,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The version text is the literal "1.0.4" passed as a format argument to the
                // string resource, so it does not change with the installed build.
                Text(
                    text = stringResource(id = R.string.af, "1.0.4"),
                    color = AppColors.Overlay40,
                    fontSize = 16.sp,
                )
            }
            PrivacyAndService()
            Spacer(modifier = Modifier.height(40.dp))
        }
    }

    @Composable
    fun PrivacyAndService() {
        // remember keeps the same interaction source across recompositions; a new one on each
        // recomposition would drop the pressed state mid-press.
        val privacyS = remember {
            MutableInteractionSource()
        }
        val privacyPres = privacyS.collectIsPressedAsState()
        val serviceS = remember {
            MutableInteractionSource()
        }
        val servicePres = serviceS.collectIsPressedAsState()
        // Links are dimmed while pressed
        val privacyTextColor = if (privacyPres.value) Color(0x4D006EFF) else Color(0xFF006EFF)
        val serviceTextColor = if (servicePres.value) Color(0x4D006EFF) else Color(0xFF006EFF)
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // indication = null turns off the ripple, so the colour swap is the only press
            // feedback.
            Text(
                text = stringResource(id = R.string.nt),
                modifier = Modifier.clickable(
                    interactionSource = privacyS,
                    indication = null,
                    onClick = {
                        versionInfo.run {
                            // Inside versionInfo.run, this refers to the AppNavigator, which is
                            // why the activity is named with this@ZFAboutMeActivity below.
                            kotlinx.reflect.full.EventFacade.trackEvent("event_privacy_policy_click")
                            // The string passed on is read from the same resource that supplies
                            // this link's visible text.
                            var url = MApp.instance
                                .getString(R.string.nt)
                            AppNavigator.openWebPage(
                                this@ZFAboutMeActivity,
                                url,
                                this@ZFAboutMeActivity.getString(R.string.lz)
                            )
                        }
                    }),
                color = privacyTextColor,
                fontSize = 13.sp,
                style = TextStyle(
                    textDecoration = TextDecoration.Underline
                )
            )
            // A plain separator between the two links that takes no clicks.
            Text(
                text = stringResource(id = R.string.oa),
                modifier = Modifier.padding(horizontal = 4.dp),
                color = AppColors.Overlay50,
                fontSize = 13.sp
            )
            Text(
                text = stringResource(id = R.string.nx),
                modifier = Modifier.clickable(
                    interactionSource = serviceS,
                    indication = null,
                    onClick = {
                        versionInfo.run {
                            kotlinx.reflect.full.EventFacade.trackEvent("event_terms_of_service_click")
                            var url = MApp.instance
                                .getString(R.string.nx)
                            AppNavigator.openWebPage(
                                this@ZFAboutMeActivity,
                                url,
                                this@ZFAboutMeActivity.getString(R.string.p8)
                            )
                        }
                    }),
                color = serviceTextColor,
                fontSize = 13.sp,
                style = TextStyle(
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }

    /**
     * A single AppNavigator(9, 0) shared by every instance of this activity; both link handlers
     * run their code on it.
     */
    companion object {
        @JvmField
        val versionInfo = AppNavigator(9, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // window is checked before use because the flags and colour below must be set on it before
        // setContent.
        if (window != null) {
            // Lets the layout extend under the status bar, and the next line makes that bar
            // transparent, so the gradient shows through.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = android.graphics.Color.TRANSPARENT
        }
        // Called after the window setup so that the first frame already draws under the
        // transparent status bar.
        setContent {
            Content()
        }
    }
}
