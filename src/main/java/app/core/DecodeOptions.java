/*
 * Immutable decode settings. The no-argument constructor fixes every value: the three flags are
 * true, sampleSize is 4 and the scale mode is RESPECT_PERFORMANCE.
 */
package app.core;

import app.decoding.ScaleMode;

public final class DecodeOptions {
    public final boolean hasInternetCapability;
    public final boolean flagB;
    public final boolean flagC;
    public final int sampleSize;
    public final ScaleMode scaleMode;

    public DecodeOptions() {
        ScaleMode scaleMode = ScaleMode.RESPECT_PERFORMANCE;
        hasInternetCapability = true;
        flagB = true;
        flagC = true;
        this.sampleSize = 4;
        this.scaleMode = scaleMode;
    }
}
