/*
 * Flow collector that keeps a snapshot list of the presses and drags still in progress. A Press or
 * a drag Start is appended. A Release, Cancel, Stop or drag Cancel removes the start interaction
 * it points back to. The list therefore holds only interactions that have begun and not yet ended,
 * and Compose readers recompose on each change. Other interaction kinds leave the list unchanged.
 */
package com.velvatra.fileclean.zen.function.util.compose;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class InteractionStateCollector implements FlowCollector {
    public final SnapshotStateList interactions;
    public InteractionStateCollector(SnapshotStateList list) {
        this.interactions = list;
    }
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything other than an Interaction.
        Interaction it = (Interaction) obj;
        boolean z = it instanceof PressInteraction.Press;
        SnapshotStateList snapshotStateList = this.interactions;
        if (z) {
            snapshotStateList.add(it);
        } else if (it instanceof PressInteraction.Release) {
            // Removal matches the originating Press object; if that press was never added, remove
            // changes nothing.
            snapshotStateList.remove(((PressInteraction.Release) it).getPress());
        } else if (it instanceof PressInteraction.Cancel) {
            snapshotStateList.remove(((PressInteraction.Cancel) it).getPress());
        } else if (it instanceof DragInteraction.Start) {
            snapshotStateList.add(it);
        } else if (it instanceof DragInteraction.Stop) {
            snapshotStateList.remove(((DragInteraction.Stop) it).getStart());
        } else if (it instanceof DragInteraction.Cancel) {
            snapshotStateList.remove(((DragInteraction.Cancel) it).getStart());
        }
        // Returns Unit at once, so emit never suspends.
        return Unit.INSTANCE;
    }
}
