/*
 * Shows a full-width Compose panel asking for storage access, offering a cancel action and a
 * confirm action. onCreateView returns an empty ComposeView, which onViewCreated stretches to
 * screen width and fills with Content. Confirm hides the panel through the shared contentvisible
 * state and passes the fragment and that state to StoragePermissionSettingsAction. Results come
 * back through onActivityResult or onRequestPermissionsResult with request code 1: each runs the
 * SharedHelpers.hasAllFilesAccess check, calls onGranted if it passes, then dismisses. onDismiss
 * calls onDismissed unless permissionGranted is true, and both showing and closing pass an
 * authority=storage map to EventFacade.track.
 */
package com.velvatra.fileclean.zen.function.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.SharedHelpers
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.theme.AppColors
import com.velvatra.fileclean.zen.function.util.compose.clickAlpha
import kotlinx.reflect.full.EventFacade
import foreground.ScanStateHolder
import java.util.Locale

class ZFStoragePermissionDialog : DialogFragment() {
    /**
     * Invoked from either result callback only when the access check passes, just before
     * dismissal; if null, nothing runs.
     */
    var onGranted: (() -> Unit)? = null
    /**
     * Runs on each dismissal while permissionGranted is false, so cancel and a failed access check
     * both reach it.
     */
    var onDismissed: (() -> Unit)? = null
    /**
     * Shared by Content and StoragePermissionSettingsAction; once false, Content draws nothing
     * while the dialog window itself stays shown.
     */
    private val contentvisible: MutableState<Boolean> = mutableStateOf(true)
    val permissionGranted: MutableState<Boolean> = mutableStateOf(false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Any saved state carries this flag, which lets onCreate tell a recreated instance from a
        // fresh one.
        outState.putBoolean("key_from_on_restore", true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.a4g)
        // A dialog restored after process/config recreation is closed right away
        if (savedInstanceState != null && savedInstanceState.getBoolean(
                "key_from_on_restore",
                false
            )
        ) {
            // A recreated instance has null callbacks because property defaults are reset, so it
            // closes at once; exceptions are swallowed, and the show event is not tracked on this
            // path.
            try {
                dismissAllowingStateLoss()
            } catch (_: Exception) {
            }
        } else {
            // The map holds a single entry and uses the same key and value as the close event in
            // onDismiss.
            val map = LinkedHashMap<String, String>()
            map["authority"] = "storage"
            EventFacade.track(null, "event_authority_dialog_show", map)
        }
    }

    @Composable
    fun Content() {
        // remember returns the fragment's own state object, so writes from the click handler or
        // the settings action recompose this function.
        val visible = remember { contentvisible }
        if (visible.value) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(Color.White, RoundedCornerShape(20.dp)),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(R.string.mg),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, top = 22.dp),
                    style = TextStyle(
                        AppColors.Overlay80, fontSize = 18.sp, fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                )
                Text(
                    text = stringResource(R.string.md),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .padding(top = 22.dp),
                    style = TextStyle(
                        AppColors.Overlay60,
                        fontSize = 16.sp,
                    )
                )
                Spacer(Modifier.height(19.dp))
                ListItem(R.drawable.ni, R.string.me)
                Spacer(Modifier.height(14.dp))
                ListItem(R.drawable.nj, R.string.mf)
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 24.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    // The cancel label is read with getString and uppercased in the default
                    // locale; tapping it dismisses, which leads into onDismiss.
                    Text(
                        text = getString(R.string.bi).uppercase(Locale.getDefault()),
                        modifier = Modifier.wrapContentWidth().clickAlpha {
                            dismiss()
                        },
                        style = TextStyle(
                            Color(0xA6222222), fontSize = 14.sp, fontWeight = FontWeight.Medium
                        )
                    )
                    Spacer(Modifier.width(32.dp))
                    // The panel is hidden before the action is built, and the action is invoked
                    // immediately with the fragment and the visibility state.
                    Text(
                        text = getString(R.string.a7).uppercase(Locale.getDefault()),
                        modifier = Modifier.wrapContentWidth().clickAlpha(onClick = {
                            visible.value = false
                            StoragePermissionSettingsAction(this@ZFStoragePermissionDialog, visible)()
                        }),
                        style = TextStyle(
                            Color(0xFF006EFF), fontSize = 14.sp, fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
        }
    }

    @Composable
    fun ListItem(iconRes: Int, textRes: Int) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
            )
            Text(
                text = stringResource(textRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 6.dp),
                style = TextStyle(AppColors.Overlay80, fontSize = 14.sp, lineHeight = 16.sp)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view starts empty; its content is attached in onViewCreated once the layout params
        // are adjusted.
        return ComposeView(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutParams = view.layoutParams
        // The width is set to the display width in pixels, for example 1080 on a 1080-pixel-wide
        // screen; the 16dp horizontal padding in Content then insets the white panel.
        layoutParams.width = view.context.resources.displayMetrics.widthPixels
        view.layoutParams = layoutParams
        super.onViewCreated(view, savedInstanceState)
        (view as? ComposeView)?.setContent { Content() }
    }

    /**
     * onDismissed runs first, then the close event is tracked, then the framework dismissal runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!permissionGranted.value) {
            onDismissed?.invoke()
        }
        val map = LinkedHashMap<String, String>()
        map["authority"] = "storage"
        EventFacade.track(null, "event_authority_dialog_close", map)
        super.onDismiss(dialog)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Scan flags are reset for every result, before the request code is checked.
        ScanStateHolder.resetScanFlags()
        // Only request code 1 is handled; any other code leaves the dialog open.
        if (requestCode == 1) {
            // If the fragment has no activity, the method returns without calling onGranted or
            // dismissing.
            if (SharedHelpers.hasAllFilesAccess(activity ?: return)) {
                onGranted?.invoke()
            }
            // The dialog dismisses whether or not access was granted; the state-loss variant lets
            // this run even after state has been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This handles the runtime-permission path the same way as onActivityResult, except that
        // scan flags are not reset.
        if (requestCode == 1) {
            if (SharedHelpers.hasAllFilesAccess(activity ?: return)) {
                onGranted?.invoke()
            }
            dismissAllowingStateLoss()
        }
    }
}
