package floatwindow

import android.view.View
import android.view.ViewTreeObserver

/** Runs [action] once, just before [view] is first drawn, then stops listening. */
class PreDrawActionListener(val view: View, val action: Runnable) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        action.run()
        return true
    }
}
