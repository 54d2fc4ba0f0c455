/*
 * Base dialog fragment that applies a fixed dialog style, lays the window out full-width and
 * centered, and tracks visibility in the showing flag. show and showNow set the flag and do
 * nothing while it is set; dismiss and onDismiss clear it. Subclasses supply the content view and
 * dialog setup, plus initData and initView, which onCreateView calls around the view model lookup.
 */
package com.velvatra.fileclean.zen.function.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.dialog.ZFAllFileReadPermissionDialog

abstract class BaseDialogFragment<VM : BaseViewModel> : DialogFragment() {
    /**
     * Set when a show starts, and cleared on dismissal or when a show throws. A second show call
     * while it is true returns without doing anything.
     */
    var showing = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.d)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dataBinding = super.onCreateDialog(savedInstanceState)
        // Returning true for KEYCODE_BACK consumes that key for this dialog type only, so back
        // cannot close it. Other keys return false and keep their default handling.
        if (this is ZFAllFileReadPermissionDialog) {
            /*拦截返回键*/
            dataBinding.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        configureDialog(dataBinding)
        return dataBinding
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = createContentView()
        val provider = ViewModelProvider(this)
        // initData runs before viewModel is assigned, so it must not read viewModel, since the
        // lateinit property would throw. initView runs after the assignment and can use it.
        initData()
        val vm = provider[BaseViewModel::class.java] as VM
        viewModel = vm
        initView()
        return contentView
    }

    abstract fun createContentView(): View?
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Clearing the decor padding lets the MATCH_PARENT width reach the window edges.
                // Height wraps the content, and the area behind the dialog is dimmed to 0.7.
                window.decorView.setPadding(0, 0, 0, 0)
                val params = window.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.horizontalMargin = 0f
                window.setGravity(Gravity.CENTER)
                window.setAttributes(params)
                window.setDimAmount(0.7f)
            }
        }
    }

    open lateinit var viewModel: VM
    abstract fun configureDialog(dialog: Dialog)
    abstract fun initView()
    abstract fun initData()
    override fun dismiss() {
        showing = false
        if (isAdded) {
            try {
                super.dismiss()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (showing) {
            return
        }
        showing = true
        val transaction = manager.beginTransaction()
        try {
            // If this instance is still added from an earlier show, it is removed first, so
            // super.show does not add an already-added fragment.
            if (isAdded) {
                transaction.remove(this).commit()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {

            super.show(manager, tag)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // A failed show clears the flag so that a later call can try again.
            showing = false
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (showing) {
            return
        }
        showing = true
        val transaction = manager.beginTransaction()
        try {
            if (isAdded) {
                transaction.remove(this).commit()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            super.showNow(manager, tag)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            showing = false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }
}
