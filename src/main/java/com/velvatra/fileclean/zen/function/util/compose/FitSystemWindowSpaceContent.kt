/*
 * Empty full-width spacer whose size comes only from the padding in LocalContentPadding. The
 * caller's modifier is applied first, so it sits outside that padding.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun FitSystemWindowSpace(modifier: Modifier = Modifier) {
    val contentPadding = LocalContentPadding.current
    Spacer(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .padding(contentPadding)
    )
}
