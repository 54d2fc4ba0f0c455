/*
 * Dispatches a view click by an integer action code, casting the stored target and extra to the
 * types that code expects. Code 0 dismisses the file-permission dialog, records a back call and
 * finishes the clean activity. Code 2 hands the selected item to the binder's listener. Codes 3
 * and 4 open a web page titled with the same string resource, from two different activity types.
 * Code 5 forwards the click to another listener, passing the title layout's back button. Any other
 * code goes to N7.a.
 */
package com.velvatra.fileclean.zen.function.clean

import android.view.View
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.dialog.ZFAllFileReadPermissionDialog
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import com.velvatra.fileclean.zen.function.simplify.ZFCommSimplifyFunActivity
import com.velvatra.fileclean.zen.function.splash.ZFSplashActivity
import com.velvatra.fileclean.zen.function.widget.CommonTitleLayout
import app.redpacket.AppNavigator
import com.inmobi.media.N7
import com.inmobi.media.m7
import tracking.AnalyticsTracker

/**
 * Each action code must be paired with a matching target and extra, otherwise the cast fails with
 * an exception only when the view is clicked.
 */
class ActionClickListener : View.OnClickListener {
    private val action: Int
    private val target: Any?
    private val extra: Any?

    constructor(action: Int, target: Any?, extra: Any?) {
        this.action = action
        this.target = target
        this.extra = extra
    }

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val dialog = target as ZFAllFileReadPermissionDialog
                val plan = extra as ZFCleanActivity
                // Order matters here: the dialog is dismissed and the back call recorded before
                // the activity finishes.
                dialog.dismissAllowingStateLoss()
                AnalyticsTracker.recordBackCall(plan)
                plan.finish()
            }
            // Kind 1 is built by no file, and its holder type SelectItemHolder is declared nowhere.
            // 1 -> {
            //     val holder = target as SelectItemHolder
            //     val item = extra as SelectItem
            //     holder.listener.onItemClick(item)
            // }
            2 -> {
                val binder = target as app.cleaner.filelist.FileItemBinder
                val item = extra as SelectItem
                binder.listener.onResult(item)
            }
            3 -> {
                val activity = target as ZFCommSimplifyFunActivity
                // A null or non-String extra makes this cast throw.
                val url = extra as String
                val title = activity.getString(R.string.lz)
                AppNavigator.openWebPage(activity, url, title)
            }
            4 -> {
                val activity = target as ZFSplashActivity
                val url = extra as String
                val title = activity.getString(R.string.lz)
                AppNavigator.openWebPage(activity, url, title)
            }
            5 -> {
                val listener = target as View.OnClickListener
                val layout = extra as CommonTitleLayout
                // The listener receives the layout's back button as the clicked view, not the view
                // that was actually tapped.
                listener.onClick(layout.backButton)
            }
            else -> {
                // Every code other than 0, 2, 3, 4 and 5 lands here, including 1.
                N7.a(target as N7, extra as m7, view)
            }
        }
    }
}
