/*
 * Immutable record that pairs a data class and a resource class with a component converter, with
 * no behaviour of its own.
 */
package app.typecache;

import app.components.ComponentConverter;

public final class ConverterEntry {
   public final Class dataClass;
   public final Class resourceClass;
   public final ComponentConverter converter;

   public ConverterEntry(final Class dataClass, final Class resourceClass, final ComponentConverter converter) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.converter = converter;
   }
}
