/*
 * Base for analytics listener requests, supplying a shared default parameter map.
 */
package app.payments.errors;

import app.collections.EmptyMaps;

import java.util.Map;

public abstract class BaseRequest implements app.analytics.Listener {
   public Map getParams() {
      return EmptyMaps.INSTANCE;
   }
}
