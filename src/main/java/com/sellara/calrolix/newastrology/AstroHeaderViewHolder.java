/*
 * Holds a header row's text view. The adapter assigns header after construction, so it is still
 * null inside the constructor.
 */
package com.sellara.calrolix.newastrology;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AstroHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView header;

    public AstroHeaderViewHolder(View view) {
        super(view);
    }
}
