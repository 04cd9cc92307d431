package app.analytics;

/**
 * A small holder with two uses. DispatchHelper.queryByKey returns one (kind 0) carrying the value
 * of a key/value row from the analytics database. The varshphal planet screens share one static
 * instance (kind 3) whose data holds the chart JSON array they show.
 */
public final class SharedStore {
    public static SharedStore instance;
    public String value;
    public String data;

    public SharedStore(int kind) {
    }
}
