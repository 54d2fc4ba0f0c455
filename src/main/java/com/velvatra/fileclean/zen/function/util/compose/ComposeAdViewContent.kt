package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.runtime.Composable

// Emits no content; the parameters are not used.
@Composable
fun ComposeAdView(
    pageName: String, designWidth: Int = 4, designHeight: Int = 5
) {
}
