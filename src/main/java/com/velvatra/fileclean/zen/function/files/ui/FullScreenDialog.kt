/*
 * Builds an AlertDialog whose content is the inflated bt layout, and can stretch its window to
 * fill the screen. The activity is held weakly, and dismiss checks it first.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.velvatra.fileclean.zen.R
import java.lang.ref.WeakReference

class FullScreenDialog(activity: Activity) {
    @JvmField
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    @JvmField
    var dialog: AlertDialog?
    init {
        // The reference was just set from the constructor argument, so get() is non-null here.
        dialog = AlertDialog.Builder(activityRef.get()!!).create()
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(
                activityRef.get(),
            ),
            R.layout.bt,
            null,
            false,
        )
        dialog!!.setView(binding!!.root)
    }
    fun makeFullScreen() {
        val params : WindowManager.LayoutParams = WindowManager.LayoutParams()
        // Copies the existing attributes so that only width and height change. Padding is then
        // cleared and a default, transparent ColorDrawable is set, so the content reaches the
        // window edges.
        params.copyFrom(dialog!!.window!!.attributes)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = params
        dialog!!.window!!.decorView.setPadding(0, 0, 0, 0)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable())
    }
    fun dismiss() {
        val activity = activityRef.get()
        // Dismissing for a gone or closing activity is skipped, as is dismissing a dialog that is
        // not showing.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }
}
