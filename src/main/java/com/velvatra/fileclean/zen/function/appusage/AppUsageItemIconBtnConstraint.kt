/*
 * Places an element 14 dp below the parent's top, horizontally between the icon reference's end
 * and the btn reference's start, with a 16 dp gap on each side.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1

class AppUsageItemIconBtnConstraint(
    private val icon: ConstrainedLayoutReference,
    private val btn: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, margin = 14.dp)
            start.linkTo(anchor = icon.end, margin = 16.dp)
            end.linkTo(anchor = btn.start, margin = 16.dp)
            // fillToConstraints makes the width follow the span between those two anchors, so it
            // shrinks or grows with that span rather than with its content.
            width = Dimension.fillToConstraints
        }
    }

}
