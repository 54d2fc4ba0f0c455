/*
 * Overlay that, when clicked, dismisses itself and then runs the optional clickAction.
 */
package app.ui.widget2

import android.content.Context
import android.view.View

class ClickActionView(context: Context): BaseOverlay(context), View.OnClickListener {

    var clickAction: Runnable? = null

    override fun onClick(v: View) {
        dismiss()

        clickAction?.run()
    }
}
