/*
 * Renders the preview content page inside a CompositionLocalProvider that sets LocalIndication to
 * NoIndication.instance. Clickable content below it therefore uses that indication and not the
 * default one.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.velvatra.fileclean.zen.function.util.compose.NoIndication

internal class ProvidedContentLambda(private val activity: ZFFileManagerPreviewActivity) {
    @Composable
    operator fun invoke() {
        CompositionLocalProvider(
            LocalIndication provides NoIndication.instance,
        ) {
            val block = ContentLambda(activity)
            block.invoke()
        }
    }
}
