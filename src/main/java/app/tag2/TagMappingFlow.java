/*
 * Flow that collects upstream through an IdCollector built from the downstream collector, the
 * TagPreferencesStore and a kind number. collect returns the suspension marker when upstream
 * suspends and Unit otherwise, so upstream's own completion value is dropped.
 */
package app.tag2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TagMappingFlow implements Flow {
    public final Flow upstream;
    public final TagPreferencesStore transform;
    public final int kind;

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;

        Object result;
        // Kinds 0 and 1 are passed as given, and any other value, negative or above 2, is treated
        // as 2.
        switch (kind) {
            case 0: {
                Object collected = this.upstream.collect(new IdCollector(collector, this.transform, 0), continuation);
                // An identity check against the marker, so only that exact singleton is passed on.
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : unit;
                break;
            }
            case 1: {
                Object collected = this.upstream.collect(new IdCollector(collector, this.transform, 1), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : unit;
                break;
            }
            default: {
                Object collected = this.upstream.collect(new IdCollector(collector, this.transform, 2), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : unit;
            }
        }

        return result;
    }

    public TagMappingFlow(Flow upstream, TagPreferencesStore transform, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.transform = transform;
    }
}
