/*
 * Holds the arguments for one setting row, so that a later composable invoke renders it by passing
 * them unchanged to settingPage.SettingItem.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SettingItemRecompose(
    private val settingPage: SettingPage,
    private val modifier: Modifier,
    private val icon: Int,
    private val title: Int,
    private val click: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        settingPage.SettingItem(modifier, icon, title, click)
    }
}
