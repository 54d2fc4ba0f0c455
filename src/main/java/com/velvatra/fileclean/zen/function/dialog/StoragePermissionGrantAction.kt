/*
 * Marks the permission as granted, runs the optional dismiss callback, then closes the dialog even
 * after its state has been saved.
 */
package com.velvatra.fileclean.zen.function.dialog

class StoragePermissionGrantAction(private val dialog: ZFStoragePermissionDialog) : () -> Unit {
    override fun invoke() {
        dialog.permissionGranted.value = true
        dialog.onDismissed?.invoke()
        dialog.dismissAllowingStateLoss()
    }
}
