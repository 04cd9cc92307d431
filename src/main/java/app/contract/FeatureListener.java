/*
 * Declares no members of its own, so any FeatureListener is simply a Listener.
 */
package app.contract;

import app.house.Listener;

public interface FeatureListener extends Listener {
}
