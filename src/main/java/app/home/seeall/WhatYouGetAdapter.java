/*
 * Adapter whose rows are each a titled section holding a horizontal MenuAdapter list built from
 * one ItemList. It has no constructor and its fields are assigned from outside, so items and
 * activity must be set before the adapter is used.
 */
package app.home.seeall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.ActionClickListener;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.activity.LandingPdfLayoutTwo;

import java.util.ArrayList;

public final class WhatYouGetAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    /**
     * Replaced on every bind, so it holds only the adapter of the row bound most recently.
     */
    public MenuAdapter innerAdapter;
    public LandingPdfLayoutTwo activity;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;
        LandingPdfLayoutTwo landingPdfLayoutTwo = this.activity;
        TextView textView = contentViewHolder.titleView;
        TextView textView2 = contentViewHolder.subtitleView;
        RecyclerView recyclerView = contentViewHolder.recyclerView;
        ConstraintLayout constraintLayout = contentViewHolder.container;
        ArrayList arrayList = this.items;
        // The header shows this same fixed text on every row.
        textView.setText("What you get");
        // The label is hidden, yet the listener attached below still carries this row's position
        // and code 2.
        textView2.setVisibility(View.GONE);
        this.innerAdapter = new MenuAdapter(landingPdfLayoutTwo, ((ItemList) arrayList.get(position)).items);
        constraintLayout.setVisibility(View.GONE);
        // Each section's items scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(landingPdfLayoutTwo, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this.innerAdapter);
        this.innerAdapter.notifyDataSetChanged();
        textView2.setOnClickListener(new ActionClickListener(this, position, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.content_list_container, viewGroup, false));
    }
}
