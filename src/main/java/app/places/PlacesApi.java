/*
 * Declares two Kotlin-coroutine-style lookups, each taking a Continuation last and returning an
 * untyped Object.
 */
package app.places;

import kotlin.coroutines.Continuation;

public interface PlacesApi {
  public Object fetchPlace(final String str, final Continuation continuation);
  public Object findAutocompletePredictions(final String str, final String str2, final int i, final Continuation continuation);
}
