/*
 * Stateless constraint block that only centres an element horizontally in its parent, so one
 * shared object can serve every call.
 */
package com.velvatra.fileclean.zen.function.notificationbar

import androidx.constraintlayout.compose.ConstrainScope

internal object ComposeExtKtCommonButton14 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}
