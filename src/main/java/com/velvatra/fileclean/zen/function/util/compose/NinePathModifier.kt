/*
 * Turns a drawable resource id into a Modifier that draws that drawable behind the content through
 * NinePathDrawer, and reuses the loaded drawable for as long as the id stays the same.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

class NinePathModifier(val resId: Int) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val context = LocalContext.current

        val drawable = remember(resId) {
            ContextCompat.getDrawable(context, resId)
        }
        // If the resource gives no drawable, the modifier is returned unchanged.
        drawable?.let {
            return modifier.drawBehind(NinePathDrawer(it))
        }
        return modifier
    }
}
