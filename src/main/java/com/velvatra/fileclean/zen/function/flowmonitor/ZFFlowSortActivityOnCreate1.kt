/*
 * Composable content for the activity that renders FlowSortPage inside a CompositionLocalProvider
 * which replaces LocalIndication with NoIndication.instance.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.velvatra.fileclean.zen.function.util.compose.NoIndication

internal class ZFFlowSortActivityOnCreate1(
    private val activity: ZFFlowSortActivity
) {
    @Composable
    operator fun invoke() {
        // Page content rendered without the default click indication
        CompositionLocalProvider(LocalIndication provides NoIndication.instance) {
            // Every descendant that reads LocalIndication gets the override, because the provider
            // scopes the whole FlowSortPage subtree.
            activity.FlowSortPage()
        }
    }
}
