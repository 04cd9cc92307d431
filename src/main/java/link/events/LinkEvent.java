/*
 * Base for analytics Listener events that also expose a params map; subclasses give the event name
 * and params.
 */
package link.events;

import app.analytics.Listener;

import java.util.Map;

public abstract class LinkEvent implements Listener {
    public abstract Map params();
}
