/*
 * A shared constraint lambda that pins the constrained element's bottom edge to its parent's
 * bottom, with no margin.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.functions.Function1

internal object AppUsageItemBottomConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }

}
