/*
 * Places an element 3 dp below the name reference and between the icon's end and the btn's start
 * with 16 dp gaps, so it stacks directly under the name in the same column.
 */
package com.velvatra.fileclean.zen.function.appusage

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1

class AppUsageItemNameConstraint(
    private val name: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference,
    private val btn: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(psu: ConstrainScope) {
        with(psu) {
            top.linkTo(anchor = name.bottom, margin = 3.dp)
            start.linkTo(icon.end, margin = 16.dp)
            end.linkTo(btn.start, margin = 16.dp)
            // With fillToConstraints, the width equals the space left between the two anchors
            // after both 16 dp margins are taken out.
            width = Dimension.fillToConstraints
        }
    }
}
