/*
 * Turns a source object into a Flow whose collect behaviour is fixed by kind at construction.
 * Kinds 0 and 1 collect an upstream Flow, handing it the downstream collector wrapped in a
 * different collector class. Any other kind emits the source itself as one value.
 */
package com.velvatra.fileclean.zen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowWrapper implements Flow {
    public final int kind;
    public final Object source;

    public FlowWrapper(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // For kinds 0 and 1 the source must be a Flow, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                Object collect = ((Flow) this.source).collect(new NoobGuideViewModel(collector), continuation);
                // Each branch returns the suspension marker unchanged so the caller suspends, and
                // returns Unit otherwise.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = ((Flow) this.source).collect(new AlertIntents(collector), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            default:
                // For example, new FlowWrapper(value, 2) emits value once and then completes.
                Object emit = collector.emit(this.source, continuation);
                return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
        }
    }
}
