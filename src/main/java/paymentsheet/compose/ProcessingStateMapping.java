/*
 * Builds a lookup table once at class load, sized to the number of ProcessingState values.
 */
package paymentsheet.compose;

import state.ProcessingState;

/**
 * Maps each {@link ProcessingState} ordinal to its branch number in a switch.
 */
public abstract class ProcessingStateMapping {
    public static final int[] $SwitchMap$state$ProcessingState;

    static {
        // Any slot not assigned below keeps 0, a value that no assigned slot uses.
        int[] is = new int[ProcessingState.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Ordinals are not mapped in order: 6 maps to 6 and 7 maps to 7, while ordinal 5 is
        // assigned last and maps to 8.
        try {
            is[6] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[7] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[5] = 8;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$state$ProcessingState = is;
    }
}
