/*
 * Shows a settings screen with one switch row that turns a notification toolbar on or off. The
 * on/off state lives in toolbarEnabled: onCreate loads it from stored preferences before building
 * the Compose UI, and the row's icon redraws whenever it changes. Turning the toolbar on updates
 * the state, saves it synchronously and calls NotificationHelper.startZenFileService(true) in that
 * order. Turning it off opens a non-cancelable AlertDialog built from a data-binding layout and
 * hands the outcome to its click handlers. The companion's start launches the screen and holds the
 * two preference keys.
 */
package com.velvatra.fileclean.zen.function.notificationbar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.databinding.DataBindingUtil
import com.applovin.mediation.nativeAds.c1be4xt04OPwGrSUP
import com.bumptech.glide.AppHelpers
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseActivity
import com.velvatra.fileclean.zen.function.dialog.DialogClickHandler
import com.velvatra.fileclean.zen.function.dialog.DialogClickListener
import com.velvatra.fileclean.zen.function.dialog.DialogDismissListener
import com.velvatra.fileclean.zen.function.theme.AppColors
import com.velvatra.fileclean.zen.function.util.NotificationHelper
import com.velvatra.fileclean.zen.function.util.NotificationSpHolder
import com.velvatra.fileclean.zen.function.util.compose.NoIndication
import com.velvatra.fileclean.zen.function.util.compose.FitSystemWindowSpace as StatusBarSpacer
import com.velvatra.fileclean.zen.function.util.compose.TitleBar
import app.ui.binding.TextPairBinding
import kotlinx.coroutines.ScreenHelpers
import policy.PolicyManager

class ZFNotificationToolbarActivity : BaseActivity() {
    /**
     * Compose state backing the switch, so writing it recomposes the icon in ToolbarItem; its
     * starting false is replaced in onCreate before setContent runs.
     */
    val toolbarEnabled = mutableStateOf(false)

    @Composable
    fun OnMainLayout() {
        // Full-screen column over a vertical gradient between two fixed ARGB colors, holding the
        // status-bar spacer, the title bar (whose back action is finish), the switch row and a
        // grey explanatory text.
        Column(
            modifier = Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    listOf(
                        Color(4292342271),
                        Color(4294638591)
                    )
                )
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StatusBarSpacer()
            TitleBar(R.string.kt, ::finish)
            ToolbarItem()
            Text(
                text = stringResource(id = R.string.fh),
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                color = AppColors.Overlay40,
                fontSize = 14.sp,
            )
        }
    }

    @Composable
    fun ToolbarItem() {
        // Remembered so the same interaction source survives recompositions of the row.
        val interactionSource = remember { MutableInteractionSource() }
        // The first padding acts as an outer margin around the white rounded card, and the second
        // pads inside it; because clickable comes after the inner padding, taps on the card's
        // padded edges do not toggle.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = 10.dp, horizontal = 18.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(18.dp)
                )
                .padding(horizontal = 15.8.dp, vertical = 16.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // Only turning the toolbar off asks first. Turning it on flips, saves and
                    // starts the service at once. This branch never changes toolbarEnabled itself, so
                    // the icon stays "on" while the dialog is open.
                    if (toolbarEnabled.value) {
                        // Turning the toolbar off asks for confirmation first
                        val context: Context = this
                        val title = context.getString(R.string.fi)
                        val content = context.getString(R.string.fg)
                        // The confirm action is built from this activity and 11, and the cancel
                        // action from DialogClickListener(1); each is passed to a
                        // DialogClickHandler below.
                        val confirmAction = c1be4xt04OPwGrSUP(this, 11)
                        val cancelAction = DialogClickListener(1)
                        // Inflated with a null parent, so the root has no layout params until the
                        // dialog attaches it.
                        val binding: TextPairBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context), R.layout.bq, null, false
                        )
                        binding.detailView.text = title
                        binding.valueView.text = content
                        val tvConfirm = binding.subtitleView
                        tvConfirm.setText(R.string.d3)
                        val builder = AlertDialog.Builder(this, R.style.d)
                        // Not cancelable, so back presses and outside taps cannot close it; only
                        // the two buttons can.
                        builder.setView(binding.root).setCancelable(false)
                        val dialog = builder.create()
                        try {
                            // A failure to set the hardware layer is only printed, and the dialog
                            // is still shown.
                            binding.root.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        dialog.setOnDismissListener(DialogDismissListener())
                        val tvCancel: View = binding.titleView
                        ScreenHelpers.addPressFeedback(tvCancel)
                        // The cancel handler takes the listener first and the dialog second, while
                        // the confirm handler below takes the dialog first; each gets its own
                        // trailing int, 0 or 1.
                        tvCancel.setOnClickListener(DialogClickHandler(cancelAction, dialog, 0))
                        ScreenHelpers.addPressFeedback(tvConfirm)
                        tvConfirm.setOnClickListener(DialogClickHandler(dialog, confirmAction, 1))
                        dialog.show()
                        // Must run after show(), since that is when the root gains a parent and
                        // non-null margin-capable params; earlier, this cast would fail.
                        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                        val margin = AppHelpers.dpToPx(16, context)
                        // Gives the dialog content 16 dp side margins, converted to pixels for
                        // this context, and none at top or bottom.
                        params.setMargins(margin, 0, margin, 0)
                        binding.root.layoutParams = params
                    } else {
                        // Only reached while the value is false, so this always sets it to true.
                        toolbarEnabled.value = !toolbarEnabled.value
                        NotificationSpHolder.sp.value.edit()
                            .putBoolean(USER_SET_NOTIFICATION_TOOLBAR_KEY, toolbarEnabled.value)
                            .commit()
                        NotificationHelper.startZenFileService(true)
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the label take all remaining width, pushing the switch icon to the
            // row's end.
            Text(
                text = stringResource(id = R.string.kt),
                modifier = Modifier.fillMaxWidth().weight(1f),
                color = AppColors.Overlay80,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            // The icon is picked from toolbarEnabled on each recomposition; the empty content
            // description gives accessibility services no label for it.
            Image(
                painter = painterResource(
                    id = if (toolbarEnabled.value) {
                        R.drawable.sv
                    } else {
                        R.drawable.su
                    },
                ),
                contentDescription = "",
                modifier = Modifier,
            )
        }
    }

    @Composable
    fun Preview() {
        // Wraps the same layout in MaterialTheme without the NoIndication provider that onCreate
        // sets up.
        MaterialTheme {
            OnMainLayout()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A transparent status bar with LAYOUT_FULLSCREEN lets the gradient draw under it, which
        // is why the layout starts with StatusBarSpacer; the light-status-bar flag asks for dark
        // status icons.
        if (window != null) window.run {
            this.statusBarColor = android.graphics.Color.TRANSPARENT
            this.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }

        // A user choice saved under USER_SET_NOTIFICATION_TOOLBAR_KEY wins. If none exists, the
        // policy prefs value is used, and if that key is also absent the default is true. Example:
        // no saved choice and a policy value of false give a switch that starts off.
        val defaultValue =
            PolicyManager.getInstance(MApp.instance).prefs.getBoolean(
                KEY_FGS_DEFAULT_STATUS, true
            )
        toolbarEnabled.value = NotificationSpHolder.sp.value.getBoolean(
            USER_SET_NOTIFICATION_TOOLBAR_KEY, defaultValue
        )

        setContent {
            // Clickables below use NoIndication by default, but the toolbar row overrides it with
            // null.
            CompositionLocalProvider(LocalIndication provides NoIndication.instance) {
                OnMainLayout()
            }
        }

    }

    companion object {
        /** Opens the toolbar's settings page (the settings drawer's entry). */
        fun start(context: Context) {
            val intent = Intent(context, ZFNotificationToolbarActivity::class.java)
            // NEW_TASK allows starting from a non-activity context; CLEAR_TOP reuses an existing
            // instance in the task and finishes the activities above it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }

        /**
         * Read from PolicyManager's prefs only as the fallback when the user has never set the
         * switch.
         */
        const val KEY_FGS_DEFAULT_STATUS = "key_fgs_default_status"

        /**
         * Stored in NotificationSpHolder's prefs; read in onCreate and written each time the
         * switch is turned on.
         */
        const val USER_SET_NOTIFICATION_TOOLBAR_KEY = "user_set_notification_toolbar"
    }
}
