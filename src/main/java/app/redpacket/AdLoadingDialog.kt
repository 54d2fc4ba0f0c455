package app.redpacket

import androidx.fragment.app.FragmentActivity
import com.velvatra.fileclean.zen.function.dialog.LoadingDialog

// The ad-loading dialog of the merged file AppNavigator.kt, moved here so that it builds without
// that file's other parts.

/** Shows the loading dialog in front of the ad of [where], when that ad may show. */
fun showDialogIfAllowed(activity: FragmentActivity, where: String?): LoadingDialog? {
    if (com.bumptech.glide.isAdsAllowed(null, where) &&
        com.bumptech.glide.AppHelpers.isActivityAlive(activity)
    ) {
        val dialog = LoadingDialog(activity)
        dialog.show()
        return dialog
    }
    return null
}
