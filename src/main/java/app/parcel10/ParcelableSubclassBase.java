/*
 * Abstract subtype of ParcelableBase that adds no members of its own.
 */
package app.parcel10;

public abstract class ParcelableSubclassBase extends ParcelableBase {
}
