/*
 * Title bar that takes a string resource id, resolves it, and passes the text and the wrapped back
 * listener to TitleBar2.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun TitleBar(
    titleResId: Int,
    onBackClickListener: () -> Unit = TitleBarEmptyOnClickListener,
) {
    TitleBar2(title = stringResource(titleResId), backClickListener = TitleBarBackClickWrapper(onBackClickListener))
}
