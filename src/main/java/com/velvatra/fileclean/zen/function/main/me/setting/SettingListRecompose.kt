/*
 * Captures a modifier so that a later composable invoke renders settingPage.SettingList with it.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SettingListRecompose(
    private val settingPage: SettingPage,
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke() {
        settingPage.SettingList(modifier)
    }
}
