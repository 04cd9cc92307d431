/*
 * Declares a single accessor returning an implementing type's string value.
 */
package app.media.parcel;

public interface Named {
    String getValue();
}
