/*
 * Captures a modifier so that a later composable invoke renders settingPage.SettingPageRoot with
 * it.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SettingPageRootRecompose(
    private val settingPage: SettingPage,
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke() {
        settingPage.SettingPageRoot(modifier)
    }
}
