package app.media.parcel;

/**
 * Holds one mutable ResultValue reference, which stays null until something assigns it.
 */
public final class ResultHolder {
    public ResultValue current;
}
