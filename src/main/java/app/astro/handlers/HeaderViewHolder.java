/*
 * Holder for section headings. Its title is null until HomeAdapter.onCreateViewHolder assigns it
 * from android.R.id.text1.
 */
package app.astro.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
	public TextView title;
	public HeaderViewHolder(View view) {
		super(view);
	}
}
