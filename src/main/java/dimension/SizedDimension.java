/*
 * Marker subtype of DimensionResolver that adds no methods of its own.
 */
package dimension;

public interface SizedDimension extends DimensionResolver {
}
