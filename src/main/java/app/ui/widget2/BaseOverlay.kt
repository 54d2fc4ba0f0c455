/*
 * Base for overlays added to the WindowManager. createView inflates the themed layout once and
 * routes clicks on view im to the subclass. The subclass must also implement ClickActionView, or
 * the casts in createView and onKey throw. isAttached guards dismiss, which unregisters
 * systemDialogReceiver and removes rootView. onKey lets a released back key close the overlay when
 * backKeyDismissable is set.
 */
package app.ui.widget2

import android.content.Context
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.velvatra.fileclean.zen.R

/**
 * dialog管理类
 *
 */
abstract class BaseOverlay(val context: Context) : View.OnKeyListener {

    val systemDialogReceiver = SystemDialogReceiver(this)
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    protected val inflater: LayoutInflater = LayoutInflater.from(
        ContextThemeWrapper(context, R.style.u_)
    )
    val displayMetrics: DisplayMetrics = context.resources.displayMetrics
    var isAttached = false
    var layoutParams: WindowManager.LayoutParams? = null
    var rootView: View? = null
    open var backKeyDismissable: Boolean = false

    companion object {
        const val DEFAULT_AXIS = 0

        init {
            AnimatedLayoutProperty(Float::class.java as Class<Any?>, 0)
            AnimatedLayoutProperty(Float::class.java as Class<Any?>, 1)
        }
    }


    fun createView() {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.a7, null).also {
                it.findViewById<View>(R.id.im)!!.setOnClickListener(this as ClickActionView)
            }
        }
    }


    fun dismiss() {
        // Returns early when not attached, so repeated calls do nothing. The flag is cleared
        // before the calls that may throw, so a failed removal is not retried.
        if (!isAttached) {
            return
        }
        isAttached = false
        try {
            context.unregisterReceiver(systemDialogReceiver)
            windowManager.removeView(rootView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Releasing the back key dismisses the overlay and runs the click action when allowed.
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (KeyEvent.ACTION_UP == event.action && backKeyDismissable) {
                val clickView = this as ClickActionView
                clickView.dismiss()
                clickView.clickAction?.run()
                dismiss()
                return true
            }
        }
        return false
    }

}
