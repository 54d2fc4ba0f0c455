/*
 * Holds a BaseDialog and implements the show callback, whose body does nothing.
 */
package com.velvatra.fileclean.zen.function.dialog

import android.content.DialogInterface

/**
 * Dialog Show Listener 对话框显示监听器
 */
class DialogShowListener(val dialog: BaseDialog) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {

    }
}
