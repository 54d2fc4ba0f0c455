/*
 * Creates an AppCompat AlertDialog for a BaseDialog. The owner's gravity is passed as the theme
 * argument, and a gravity of 0 uses the default theme.
 */
package com.velvatra.fileclean.zen.function.dialog

internal class MDialogFactory(private val owner: BaseDialog) : () -> androidx.appcompat.app.AlertDialog {
    override fun invoke(): androidx.appcompat.app.AlertDialog {
        val builder = if (owner.gravity == 0) {
            androidx.appcompat.app.AlertDialog.Builder(owner.context)
        } else {
            androidx.appcompat.app.AlertDialog.Builder(owner.context, owner.gravity)
        }
        return builder.create()
    }

}
