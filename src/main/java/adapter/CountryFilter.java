package adapter;

/**
 * Filters a CountryAdapter by the typed text (kind 0, the only kind callers pass).
 */
public final class CountryFilter {
    public final CountryAdapter adapter;
    public final int kind;

    public CountryFilter(CountryAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    public void filter(CharSequence text) {
        adapter.getFilter().filter(text);
    }
}
