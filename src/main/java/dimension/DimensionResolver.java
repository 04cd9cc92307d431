/*
 * Contract for producing a dimension value, given a callback to resolve through.
 */
package dimension;

import async.ResolveCallback;

public interface DimensionResolver {
    Object resolve(ResolveCallback callback);
}
