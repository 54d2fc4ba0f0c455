/*
 * Shows an overlay view over an activity that opens and closes with no transition animation, then
 * records an analytics event. onCreate builds a ClickActionView and attaches its root view to the
 * window manager full-screen with a transparent format. It also adds a pre-draw listener carrying
 * a show action and registers for the system close-dialogs broadcast. Afterwards it turns off
 * back-key dismissal and key focus on the root view.
 */
package com.velvatra.fileclean.zen.function.clean.notification

import android.content.IntentFilter
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.ui.widget2.ClickActionView
import floatwindow.PreDrawActionListener

class ZFNotificationAccessGuideActivity : AppCompatActivity()  {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call, together with the one in finish, removes the enter and exit animations.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        ClickActionView(this).apply {
            clickAction = androidx.compose.material.ripple.c1be4xt04OPwGrSUP(this@ZFNotificationAccessGuideActivity, 20)
            // Show the overlay once
            synchronized(this) {
                // isAttached under the lock keeps the view from being added to the window manager
                // twice.
                if (!isAttached) {
                    try {
                        createView()
                        // Default params are built only when the view has none yet: full width and
                        // height, anchored to the bottom.
                        if (layoutParams == null) {
                            val params = WindowManager.LayoutParams()
                            params.gravity = Gravity.BOTTOM
                            params.width = WindowManager.LayoutParams.MATCH_PARENT
                            params.height = WindowManager.LayoutParams.MATCH_PARENT
                            params.format = PixelFormat.TRANSPARENT
                            layoutParams = params
                        }
                        val view = rootView
                        windowManager.addView(view, layoutParams)
                        val showAction = androidx.browser.trusted.FY77DjfpqUBr7omKlLEswVukf8(15, this, view)
                        if (view != null) {
                            view.viewTreeObserver.addOnPreDrawListener(PreDrawActionListener(view, showAction))
                        }
                        isAttached = true
                        val filter = IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS")
                        context.registerReceiver(systemDialogReceiver, filter)
                        // A null content view throws here; the catch resets isAttached so a later
                        // attempt can add it again.
                        view!!.setOnKeyListener(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isAttached = false
                    }
                }
            }
            // These steps run after the attach block whether or not it succeeded. Because its key
            // listener is removed and it cannot take focus, the view then ignores the back key.
            backKeyDismissable = false
            val view = rootView
            if (view != null) {
                view.isFocusable = false
                view.isFocusableInTouchMode = false
                view.setOnKeyListener(null)
            }
        }
        // Report that the authority dialog was shown
        val map = LinkedHashMap<String, String>()
        // The map keeps insertion order, and its single entry tags the event with the authority
        // the dialog concerns.
        map["authority"] = "notification_manage"
        kotlinx.reflect.full.EventFacade.track(null, "event_authority_dialog_show", map)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
