/*
 * Fills the right modal drawer's column with the settings page root held by the activity.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
fun ColumnScope.MainRightModalDrawerContent(activity: ZFMainActivity) {
    activity.settings.SettingPageRoot()
}
