/*
 * Stores a SettingBase page with a string-resource title and a description, and its composable
 * invoke renders page.FuncItem from them.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

internal class UsageRecordsFuncItemRestart(
    page: SettingBase,
    @StringRes val title: Int,
    val desc: String
) {
    private val page = page

    @Composable
    fun invoke() {
        page.FuncItem(title, desc)
    }
}
