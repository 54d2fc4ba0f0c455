/*
 * Supplier that inflates a new ViewBindingBase2 from the held activity's layout inflater each time
 * it is called.
 */
package com.velvatra.fileclean.zen.function.recall

import app.ui.binding.ViewBindingBase2

class ZFRContentUtilActivityBinding2(private val activity: RecallActivity) : () -> ViewBindingBase2 {
    override fun invoke(): ViewBindingBase2 {
        return ViewBindingBase2.inflate(activity.layoutInflater)
    }
}
