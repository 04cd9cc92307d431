/*
 * Immutable bundle of a timestamp, billing info, a FlagState, a coordinate pair and a count. The
 * FlagState's public fields can still change through any holder of it.
 */
package app.model;

import app.billing.BillingState;

public final class Quote {
    public final long timestamp;
    public final BillingState info;
    public final FlagState flags;
    public final double latitude;
    public final double longitude;
    public final int count;

    public Quote(long timestamp, BillingState info, FlagState flags, double latitude, double longitude, int count) {
        this.timestamp = timestamp;
        this.info = info;
        this.flags = flags;
        this.latitude = latitude;
        this.longitude = longitude;
        this.count = count;
    }
}
