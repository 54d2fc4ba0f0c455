/*
 * Shows a BaseDialog whose content is one text container with a fixed string. Clicking the
 * container is the confirm action. Touches outside do not cancel the dialog, and a BackKeyListener
 * handles the back key.
 */
package com.velvatra.fileclean.zen.function.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BackKeyListener
import app.ui.binding.TextContainerBinding

class AllFileReadPermissionDialog(mContext: Context) : BaseDialog(mContext) {

    /**
     * Set only in createContentView, so setConfirmClickListener before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding2: TextContainerBinding

    init {
        // Clears the base frame's background so only the inflated content's own background shows.
        binding.frameLayout.background = null
    }

    /**
     * Set Confirm ClickListener 设置确认按钮点击监听器
     */
    fun setConfirmClickListener(listener: View.OnClickListener?) {
        binding2.container.setOnClickListener(listener)
    }

    override fun createContentView(container: FrameLayout): View {
        binding2 = DataBindingUtil.inflate(LayoutInflater.from(container.context), R.layout.bm, container, false)
        binding2.textView.text = context.getString(R.string.bo)
        val dialog = dialog
        dialog.setOnKeyListener(BackKeyListener(1))

        return binding2.root
    }

    override val isCanceledOnTouchOutside: Boolean
        get() = false
}
