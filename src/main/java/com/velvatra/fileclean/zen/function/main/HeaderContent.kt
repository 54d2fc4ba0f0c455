/*
 * Composable wrapper that hands header rendering to ZFMainActivity.renderHeader, passing the
 * activity and drawer state unchanged.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.Composable
import com.velvatra.fileclean.zen.function.compose.DrawerHolder

@Suppress("FunctionNaming")
@Composable
internal fun HeaderContent(
    activity: ZFMainActivity,
    state: DrawerHolder,
) {
    ZFMainActivity.renderHeader(activity, state)
}
