/*
 * Contract for items that expose a string id and a name.
 */
package app.parcel6;

public interface NamedItem {
    String getId();
    String getName();
}
