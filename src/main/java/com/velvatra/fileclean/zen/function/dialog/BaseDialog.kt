/*
 * Wraps a lazily built AlertDialog in a shared full-screen frame. The constructor builds the
 * dialog, inflates the frame layout, inserts the subclass view from createContentView and wires
 * its clicks. Callers then use show, which displays the dialog only when its host can take it and
 * then resizes the window, and dismiss.
 */
package com.velvatra.fileclean.zen.function.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter

import app.ui.binding.BaseFrameLinearBinding

/**
 * The init block runs inside this constructor, so overrides of themeResId,
 * isCanceledOnTouchOutside and createContentView are called before a subclass's own properties are
 * initialized, and they must not depend on them.
 */
abstract class BaseDialog(@JvmField val context: Context) {

    @JvmField
    val binding: BaseFrameLinearBinding

    @JvmField
    val mDialog = lazy { AlertDialog.Builder(context, themeResId).create() }

    open val themeResId: Int
        get() = R.style.a5g

    open val gravity: Int
        get() = 0

    /**
     * By default only LoadingDialog stays open when the user touches outside it.
     */
    open val isCanceledOnTouchOutside: Boolean
        get() = this !is LoadingDialog

    val dialog: AlertDialog
        get() = mDialog.value

    //内容区域要显示的具体内容
    abstract fun createContentView(frameLayout: FrameLayout): View

    init {
        if (dialog.window != null) {
            //设置窗口外部灰色背景的dim值
            val dimAmount = 0.85f
            dialog.window!!.setDimAmount(dimAmount)
            // LoadingDialog also gets a fullscreen window.
            if (this is LoadingDialog) {
                dialog.window!!.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
        dialog.setOnShowListener(DialogShowListener(this))
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        val layoutInflater = LayoutInflater.from(context)
        val inflate = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.au,
            null,
            false
        )
        binding = inflate as BaseFrameLinearBinding
        val dismissOnClick = View.OnClickListener { dismiss() }
        binding.tipsView.setOnClickListener(dismissOnClick)
        // Consumes clicks on the content area
        val dialogClickListener = View.OnClickListener { }
        binding.frameLayout.setOnClickListener(dialogClickListener)
        // The returned view must not have a parent yet, because addView throws
        // IllegalStateException for a view that is already attached.
        binding.frameLayout.addView(createContentView(binding.frameLayout))
        dialog.setView(binding.root)
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
    }

    fun dismiss() {
        // Nothing happens when the dialog is not showing, and both caught exceptions are dropped,
        // so they never reach the caller.
        if (dialog.isShowing) {
            try {
                FileSizeFormatter.dismissDialogSafely(dialog)
            } catch (e: IllegalStateException) {

            } catch (e: IllegalArgumentException) {

            }
        }
    }

    fun show() {
        try {
            run {
                if (dialog.window != null) {
                    // Attached-dialog windows need a live Activity. One ContextWrapper layer is
                    // unwrapped, such as a theme wrapper around the Activity. If the result is not
                    // an Activity, or is finishing, return@run skips only the show call.
                    if (dialog.window!!.attributes.type == WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG) {
                        var cont = dialog.context
                        if (cont is ContextWrapper) {
                            cont = cont.baseContext
                        }
                        if (cont !is Activity || cont.isFinishing) return@run
                    }
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                }
            }
        } catch (e: Throwable) {

        }


        //设置dialog的尺寸以及弹出动画
        if (context is Activity && context.isFinishing) return
        // This sizing runs even if the run block skipped the show or threw. It is skipped only
        // when the constructor context is a finishing Activity. copyFrom keeps the current
        // attributes before width and height are replaced.
        dialog.window?.let {
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(it.attributes)
            //设置dialog的尺寸
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = lp
            it.decorView.setPadding(0, 0, 0, 0)

            //设置dialog的背景 为透明
            it.setBackgroundDrawable(ColorDrawable())
            // The theme resource doubles as the window animation style, and a zero id keeps the
            // default animations.
            if (themeResId != 0) {
                it.setWindowAnimations(themeResId)
            }
        }
    }
}
