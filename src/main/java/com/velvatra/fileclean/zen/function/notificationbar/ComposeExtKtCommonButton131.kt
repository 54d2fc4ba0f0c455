/*
 * Constraint block that links all four edges of the element to the matching edges of the given
 * button reference, so the element occupies the button's bounds and follows them.
 */
package com.velvatra.fileclean.zen.function.notificationbar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ComposeExtKtCommonButton131(
    private val button: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(button.start)
        constrainAs.end.linkTo(button.end)
        constrainAs.top.linkTo(button.top)
        constrainAs.bottom.linkTo(button.bottom)
    }
}
