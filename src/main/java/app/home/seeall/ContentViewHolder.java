/*
 * Caches the views of one list section: a header, a label, a nested RecyclerView and a container;
 * WhatYouGetAdapter fills it and hides the label and container.
 */
package app.home.seeall;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class ContentViewHolder extends RecyclerView.ViewHolder {

    public final TextView subtitleView;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout container;

    public ContentViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.category_header);
        // The nested list gets its layout manager and adapter at bind time, not here.
        this.recyclerView = (RecyclerView) view.findViewById(R.id.innerRecyclerView);
        this.subtitleView = (TextView) view.findViewById(R.id.view_all_label);
        this.container = (ConstraintLayout) view.findViewById(R.id.content_container);
    }
}
