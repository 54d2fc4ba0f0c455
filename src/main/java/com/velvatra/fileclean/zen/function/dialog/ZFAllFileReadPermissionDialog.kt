/*
 * A dialog fragment that asks for storage access for an optional CleanActivityRef host. initView
 * upper-cases the title and action text and logs a show event. It then sends root-layout clicks to
 * the grant action and value-view clicks to the close action, both through AuthorityClickListener.
 * The lazily inflated layout becomes the content, and outside touches do not cancel the dialog.
 */
package com.velvatra.fileclean.zen.function.dialog

import android.app.Dialog
import android.view.View
import androidx.databinding.DataBindingUtil
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseDialogFragment
import com.velvatra.fileclean.zen.function.base.BaseViewModel
import com.velvatra.fileclean.zen.function.clean.CleanActivityRef
import app.ui.binding.LinearTextBinding
import java.util.Locale
import kotlinx.reflect.full.EventFacade
import kotlinx.coroutines.ScreenHelpers

/**
 * Filename: ZFAllFileReadPermissionDialog
 * Description: 读取SD卡权限弹窗
 */
class ZFAllFileReadPermissionDialog(
    val host: CleanActivityRef? = null
) : BaseDialogFragment<BaseViewModel>() {

    /**
     * Receives the value view on the close action. When null, closing only logs and nothing
     * dismisses the dialog.
     */
    var cancelListener: View.OnClickListener? = null

    /**
     * Inflated without a parent on first access, so initView and createContentView share one view
     * tree whichever runs first.
     */
    val binding: LinearTextBinding by lazy {
        return@lazy kotlin.run {
            DataBindingUtil.inflate<LinearTextBinding>(layoutInflater, R.layout.bj, null, false)
        }
    }

    override fun initView() {
        // Upper-casing uses the default locale, so it follows the device's casing rules.
        binding.valueView.text = getString(R.string.bi).uppercase(Locale.getDefault())
        binding.titleView.text = getString(R.string.a7).uppercase(Locale.getDefault())
        EventFacade.track(null, "event_authority_dialog_show", mutableMapOf("authority" to "storage"))
        ScreenHelpers.addPressFeedback(binding.rootLayout)
        binding.rootLayout.setOnClickListener(AuthorityClickListener(this, 0))
        ScreenHelpers.addPressFeedback(binding.valueView)
        binding.valueView.setOnClickListener(AuthorityClickListener(this, 1))
    }

    /**
     * Config Dialog 设置对话框
     */
    override fun configureDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun initData() {}

    override fun createContentView(): View {
        return binding.root
    }
}
