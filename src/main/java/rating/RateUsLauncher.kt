package rating

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.velvatra.fileclean.zen.function.rateus.RateUsDialogFragment

/**
 * Shows the rate-us dialog, telling it where it was opened from (its "source").
 */
object RateUsLauncher {
    fun show(fragmentManager: FragmentManager, source: String) {
        val dialog = RateUsDialogFragment()
        dialog.arguments = bundleOf(RateUsDialogFragment.KEY_SOURCE to source)
        dialog.show(fragmentManager, "RateUsDialogFragment")
    }
}
