/*
 * Adapts a single-argument Kotlin call into one of eleven static runtime helpers. Each helper
 * takes the value captured at construction (b) followed by the invoke argument. The id in a picks
 * the helper: ids 0 to 9 have their own case, and every other id falls to
 * SnapshotMutableStateImpl.h.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import kotlin.jvm.functions.Function1;

// Single-argument lambda holder; the id in a selects which target is called with the captured value
public final class p implements Function1 {
    public final int a;
    public final Object b;

    public p(Object captured, int id) {
        this.a = id;
        this.b = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.a) {
            case 0:
                return NestedContentMap.a((MovableContentStateReference) this.b, (NestedMovableContent) arg);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.h((MutableScatterSet) this.b, arg);
            // Like id 4 and the default, this passes the argument without a cast, so a value of
            // any type reaches the helper.
            case 2:
                return ComposerImpl.e(this.b, arg);
            case 3:
                return MovableContentState.a((MovableContentState) this.b, (MovableContentStateReference) arg);
            case 4:
                return Recomposer.d((ControlledComposition) this.b, arg);
            case 5:
                return Recomposer.h((Recomposer) this.b, (Throwable) arg);
            // Ids 6 to 9 cast the argument to a boxed Double, Float, Integer or Long. A mismatched
            // box, such as an Integer passed with id 6, throws ClassCastException.
            case 6:
                return SnapshotMutableDoubleStateImpl.h((SnapshotMutableDoubleStateImpl) this.b, (Double) arg);
            case 7:
                return SnapshotMutableFloatStateImpl.h((SnapshotMutableFloatStateImpl) this.b, (Float) arg);
            case 8:
                return SnapshotMutableIntStateImpl.h((SnapshotMutableIntStateImpl) this.b, (Integer) arg);
            case 9:
                return SnapshotMutableLongStateImpl.h((SnapshotMutableLongStateImpl) this.b, (Long) arg);
            default:
                return SnapshotMutableStateImpl.h((SnapshotMutableStateImpl) this.b, arg);
        }
    }

}
