/*
 * Builds a Compose settings screen: the root decides which optional rows to show from the consent
 * status and stored preferences, and the list draws the rows as tappable items. SettingPageRoot
 * writes three MutableState flags held on the class instance, and SettingList reads them. A later
 * write, such as one from an asynchronous consent update, therefore recomposes the list and adds
 * or drops rows. SettingItem draws one row and passes the tap to the caller's lambda. The flags
 * live on the instance rather than in remember, so they last as long as the SettingPage object
 * does.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appcontext.AppContextHolder
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentFailureHandler
import consent.ConsentManager
import policy.PolicyManager

class SettingPage {
    /**
     * Starts false. SettingPageRoot sets it from the "key_fgs_entry_show" preference, which counts
     * as true when the key is absent.
     */
    val fgsEntryVisible: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts false, so the privacy options row stays hidden until the consent status is found to
     * be REQUIRED.
     */
    val privacyOptionsVisible: MutableState<Boolean> = mutableStateOf(false)


    /**
     * SettingPageRoot sets this to true exactly when MApp.instance.isVerified is false.
     */
    val restrictedVisible: MutableState<Boolean> = mutableStateOf(false)

    @Composable
    fun SettingItem(
        modifier: Modifier = Modifier,
        @DrawableRes icon: Int = R.drawable.lz,
        @StringRes title: Int = R.string.hp,
        onClick: () -> Unit = {}) {
        // clickable and the pressed-state reader share one interaction source, so the background
        // reacts to the same touches that trigger onClick.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        // A pressed row uses alpha 0x66 (about 40%) of the grey and an idle row uses 0x33 (about
        // 20%). Because indication is null, this shade change is the only press feedback.
        val bg = if (isPressed) Color(0x66D8D8D8)
        else Color(0x33D8D8D8)

        // The first padding comes before background, so it leaves a 16dp side margin and a 7dp gap
        // between rows outside the rounded fill. The second padding insets the content inside that
        // fill.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 7.dp)
                .background(bg, RoundedCornerShape(12.dp))
                .padding(horizontal = 14.dp, vertical = 15.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onClick.invoke()
                    }
                ),
            verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
            )
            // weight(1f) gives the title all the remaining width, which pushes the trailing image
            // to the end of the row.
            Text(
                text = stringResource(title),
                color = Color(0xB3000000),
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f)
            )
            Image(
                painter = painterResource(R.drawable.mr),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
            )

        }
    }

    @Composable
    fun SettingPageRoot(modifier: Modifier = Modifier) {
        val context = LocalContext.current
        val isInspectionMode = LocalInspectionMode.current
        (context as? Activity)?.let {
            // This block runs during composition. Each recomposition re-reads the consent state
            // and may start another consent info request. When the context is not an Activity,
            // none of it runs and all three flags keep their current values.
            ConsentManager.getInstance(it).apply {
                // The direct path, both success callbacks and ConsentFailureHandler all receive
                // this one setter, so every outcome lands in the same state.
                val updatePrivacyVisibility = { visible: Boolean -> privacyOptionsVisible.value = visible }
                val info = consentInformation
                val statusStr = info.privacyOptionsRequirementStatus.toString()
                val formAvailable = info.isConsentFormAvailable

                // Privacy options entry follows the UMP requirement status, refreshing it when not yet known
                if (PolicyManager.getInstance(it).prefs.getBoolean("key_bypass_ump", false)) {
                    // The stored bypass flag is read with a default of false. When it is set, it
                    // overrides the consent status and hides the row.
                    updatePrivacyVisibility(false)
                } else if (info.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN) {
                    // An UNKNOWN status cannot decide the row yet, so an update is requested
                    // first. The callback then shows the row for REQUIRED and hides it for any
                    // other status.
                    info.requestConsentInfoUpdate(
                        it,
                        ConsentRequestParameters.Builder().build(),
                        {
                            // The callback reads consentInformation again instead of reusing the
                            // earlier status, so it sees the value produced by the update.
                            updatePrivacyVisibility(
                                consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                            )
                        },
                        ConsentFailureHandler(updatePrivacyVisibility)
                    )
                } else {
                    // If the status is known and a form is available, the current status decides
                    // the row with no request. Otherwise a fresh update is requested before
                    // deciding.
                    if (info.isConsentFormAvailable) {
                        updatePrivacyVisibility(
                            consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                        )
                    } else {
                        info.requestConsentInfoUpdate(
                            it,
                            ConsentRequestParameters.Builder().build(),
                            {
                                updatePrivacyVisibility(
                                    consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                                )
                            },
                            ConsentFailureHandler(updatePrivacyVisibility)
                        )
                    }
                }
            }

            restrictedVisible.value = !MApp.instance.isVerified

            // The preference is read through the application context rather than the Activity.
            fgsEntryVisible.value = PolicyManager.getInstance(AppContextHolder.getApp())
                .prefs.getBoolean("key_fgs_entry_show", true)
        }
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.st),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 48.dp)
                    .size(66.dp)
                    .pointerInput(Unit) {
                        // Because the key is Unit, this handler is installed once and is not
                        // restarted on recomposition. It keeps the context captured in the first
                        // composition.
                        detectSettingRootGestures(context)
                    }
            )
            Text(
                text = stringResource(R.string.ab),
                color = Color(0xCC000000),
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(top = 18.dp)
            )
            SettingList(modifier = Modifier
                .padding(top = 20.dp))
        }
    }

    @Composable
    fun SettingList(modifier: Modifier = Modifier) {
        val context = LocalContext.current
        // remember returns the same MutableState object the class holds. Reading .value below
        // subscribes this composable, so writes made by SettingPageRoot add or remove rows.
        val showFgsEntry = remember { fgsEntryVisible }
        val showPrivacyOptions = remember { privacyOptionsVisible }
        val showRestricted = remember { restrictedVisible }

        Column(modifier = modifier) {
            // The rate, about, terms and privacy policy rows always show, and three rows are
            // conditional, so the list has between four and seven rows.
            SettingItem(icon = R.drawable.n0, title = R.string.hp, onClick = SettingListRateUs(this@SettingPage, context))
            if (showFgsEntry.value) {
                SettingItem(icon = R.drawable.ng, title = R.string.kt, onClick = SettingListNotifications(this@SettingPage, context))
            }
            if (showPrivacyOptions.value) {
                // The UMP privacy options form opens only when the context is an Activity. The
                // completion lambda is empty, so the form's outcome changes no flag here.
                SettingItem(icon = R.drawable.lz, title = R.string.f4, onClick = {
                    (context as? Activity)?.let { UserMessagingPlatform.showPrivacyOptionsForm(it) { } }
                })
            }
            if (showRestricted.value) {
                SettingItem(icon = R.drawable.nz, title = R.string.m3, onClick = SettingListPermissions(this@SettingPage, context))
            }
            SettingItem(icon = R.drawable.kz, title = R.string.a1, onClick = SettingListAboutMe(this@SettingPage, context))
            SettingItem(icon = R.drawable.ok, title = R.string.p8, onClick = SettingListTerms(this@SettingPage, context))
            SettingItem(icon = R.drawable.nu, title = R.string.splash_privacy_policy, onClick = SettingListPrivacy(this@SettingPage, context))
        }
    }
}
