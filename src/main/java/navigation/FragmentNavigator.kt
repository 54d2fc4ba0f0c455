package navigation

import androidx.fragment.app.Fragment
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity

/** Leaves a task screen's page for the screen's finish page, as when there is nothing to clean. */
object FragmentNavigator {
    @JvmStatic
    fun leave(fragment: Fragment) {
        val activity = fragment.activity as? BaseTaskActivity ?: return
        activity.onToFinishPage(activity.currentFunctionType())
    }
}
