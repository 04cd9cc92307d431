/*
 * Produces a new array on each invoke, sized to the number of DataFlow sources and typed by the
 * variant code; the sources are read only for their length, so every slot starts null.
 */
package app.ui.compose;

import java.util.List;

import flow.DataFlow;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ArrayFactory implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ DataFlow[] sources;

    public /* synthetic */ ArrayFactory(DataFlow[] sources, int variant) {
        this.variant = variant;
        this.sources = sources;
    }

    @Override
    public final Object invoke() {
        // Variants 0, 5, 7, 14 and 15 give ResultSource arrays, 4 gives String, 12 and 13 give
        // Object, other values up to 11 give List, and anything else, negatives included, gives
        // Pair.
        switch (variant) {
            case 0: return new ResultSource[sources.length];
            case 1: return new List[sources.length];
            case 2: return new List[sources.length];
            case 3: return new List[sources.length];
            case 4: return new String[sources.length];
            case 5: return new ResultSource[sources.length];
            case 6: return new List[sources.length];
            case 7: return new ResultSource[sources.length];
            case 8: return new List[sources.length];
            case 9: return new List[sources.length];
            case 10: return new List[sources.length];
            case 11: return new List[sources.length];
            case 12: return new Object[sources.length];
            case 13: return new Object[sources.length];
            case 14: return new ResultSource[sources.length];
            case 15: return new ResultSource[sources.length];
            default: return new Pair[sources.length];
        }
    }
}
