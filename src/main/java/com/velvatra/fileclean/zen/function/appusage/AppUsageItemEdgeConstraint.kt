/*
 * A constraint lambda that centers an element vertically between the parent's top and bottom and
 * keeps its end 20 dp from the parent's end.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.functions.Function1

internal object AppUsageItemEdgeConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            end.linkTo(parent.end, margin = 20.dp)
            bottom.linkTo(parent.bottom)
        }
    }

}
