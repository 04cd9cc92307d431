/*
 * Immutable pair of a class and the component loader kept for it.
 */
package app.typecache;

import app.components.ComponentLoader;

public final class LoaderEntry {
   public final Class type;
   public final ComponentLoader loader;

   public LoaderEntry(final Class type, final ComponentLoader loader) {
      this.type = type;
      this.loader = loader;
   }
}
