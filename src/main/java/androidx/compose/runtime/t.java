/*
 * Adapts a two-argument Kotlin call into one of four runtime helpers, each receiving the captured
 * b first. Ids 0 and 1 expect a Set and a Snapshot, id 2 expects an Integer plus an uncast value,
 * and any other id expects a Composer and an Integer.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

// Two-argument lambda holder; the id in a selects which target is called with the captured value
public final class t implements Function2 {
    public final int a;
    public final Object b;

    public t(Object captured, int id) {
        this.a = id;
        this.b = captured;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.a) {
            case 0:
                return Recomposer$recompositionRunner$2.g((Recomposer) this.b, (Set) first, (Snapshot) second);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.g((observer.SnapshotObserverHost) this.b, (Set) first, (Snapshot) second);
            case 2:
                return ComposerKt.a((RememberManager) this.b, (Integer) first, second);
            default:
                return MovableContentKt.p((MovableContent) this.b, (Composer) first, (Integer) second);
        }
    }

}
