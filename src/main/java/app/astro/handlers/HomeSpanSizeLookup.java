/*
 * Grid span sizes for the home menu. Header and action rows take 3 spans each; shortcuts and any
 * other type, including -1, take 1.
 */
package app.astro.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	public final HomeAdapter adapter;
	public HomeSpanSizeLookup(HomeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final int getSpanSize(int position) {
		switch (adapter.getItemViewType(position)) {
			case 0:
				return 3;
			case 2:
				return 3;
			default:
				return 1;
		}
	}
}
