/*
 * Reads values lazily on invoke. Kinds 0 to 3 return the held Transition's target state, and any
 * other kind returns the current values of a list of snapshot values.
 */
package ui.compose;

import state.SnapshotValue;

import androidx.compose.animation.core.Transition;

import java.util.ArrayList;

import collections.CollectionUtils3;
import collections.ListUtils;

import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.functions.Function0;

public final class StateSupplier extends  Object implements Function0 {
    public final Object source;

    public final int kind;

    public StateSupplier(Object source, int kind){
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 behave identically; only a kind outside 0 to 3 takes the list path, and
        // source must then be a ListBuilder.
        switch (this.kind){
            case 0:
                Transition transition1 = (Transition) source;
                return transition1.getTargetState();
            case 1:
                Transition transition2 = (Transition) source;
                return transition2.getTargetState();
            case 2:
                Transition transition3 = (Transition) source;
                return transition3.getTargetState();
            case 3:
                Transition transition4 = (Transition) source;
                return transition4.getTargetState();
            default:
                    ListBuilder listBuilder = (ListBuilder) source;
                   ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(listBuilder, 10));
                    // Each value is read at call time, in list order, into a new ArrayList, so
                    // later writes to the snapshot values are not reflected in the returned list.
                    for (SnapshotValue snapshotValue : (Iterable<SnapshotValue>) listBuilder) {
                        arrayList.add(snapshotValue.getValue());
                    }
                    return CollectionUtils3.unmodifiableList(arrayList);
        }
    }
}
