/*
 * Hands every interaction emitted by the source to InteractionStateCollector, which is built over
 * the shared snapshot list that the alpha modifier reads. run suspends while the collection lasts.
 */
package com.velvatra.fileclean.zen.function.util.compose

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

internal class ClickAlphaEffect(
    private val interactionSource: MutableInteractionSource,
    private val interactions: SnapshotStateList<Interaction>
) {
    suspend fun run(scope: CoroutineScope) {
        interactionSource.interactions.collect(InteractionStateCollector(interactions))
    }
}
