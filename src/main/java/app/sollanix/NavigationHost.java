/*
 * Marker interface without methods; NakshatraDetailsFragment casts its attaching activity to it.
 */
package app.sollanix;

public interface NavigationHost {
}
