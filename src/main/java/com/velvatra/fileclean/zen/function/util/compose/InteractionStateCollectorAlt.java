/*
 * Tracks ongoing interactions in a snapshot list with the same logic as InteractionStateCollector.
 * Press and drag Start events are added. Release, Cancel, Stop and drag Cancel events remove the
 * start they reference. The list holds only gestures still in progress, and changing it notifies
 * Compose readers. Any other interaction type passes through without effect.
 */
package com.velvatra.fileclean.zen.function.util.compose;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class InteractionStateCollectorAlt implements FlowCollector {
    public final SnapshotStateList interactions;
    public InteractionStateCollectorAlt(SnapshotStateList list) {
        this.interactions = list;
    }
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Any emitted value that is not an Interaction fails this cast with ClassCastException.
        Interaction it = (Interaction) obj;
        boolean z = it instanceof PressInteraction.Press;
        SnapshotStateList snapshotStateList = this.interactions;
        if (z) {
            snapshotStateList.add(it);
        } else if (it instanceof PressInteraction.Release) {
            snapshotStateList.remove(((PressInteraction.Release) it).getPress());
        } else if (it instanceof PressInteraction.Cancel) {
            snapshotStateList.remove(((PressInteraction.Cancel) it).getPress());
        } else if (it instanceof DragInteraction.Start) {
            snapshotStateList.add(it);
        } else if (it instanceof DragInteraction.Stop) {
            snapshotStateList.remove(((DragInteraction.Stop) it).getStart());
        } else if (it instanceof DragInteraction.Cancel) {
            // A cancelled drag removes its Start just as a normal Stop does.
            snapshotStateList.remove(((DragInteraction.Cancel) it).getStart());
        }
        // Completes immediately without suspending.
        return Unit.INSTANCE;
    }
}
