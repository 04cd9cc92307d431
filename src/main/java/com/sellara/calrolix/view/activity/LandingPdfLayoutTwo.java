/*
 * Shows the "what you get" list in a simpler form than LandingPdfLayoutOne: after checking the
 * layout's views and wrapping them in a ToolbarListBinding, it hangs a WhatYouGetAdapter on the
 * RecyclerView. Nine ReportItems are collected into one ItemList, which becomes the single entry
 * of items, and the adapter is told to refresh once. The app bar gets an AppBarScrollListener
 * built with 2; there are no title entries, quotes, switch or strike-through here.
 */
package com.sellara.calrolix.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.ToolbarListBinding;
import app.home.seeall.ItemList;
import app.home.seeall.ReportItem;
import app.home.seeall.WhatYouGetAdapter;

import java.util.ArrayList;

public class LandingPdfLayoutTwo extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0x00;

    public ToolbarListBinding binding;
    /**
     * Holds one ItemList after onCreate, not the nine report entries directly.
     */
    public ArrayList items;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root is later cast to CoordinatorLayout, so the layout must
        // have one at its top.
        View root = getLayoutInflater().inflate(2131624017, null, false);

        // Every view of the layout has to be present before the binding is built
        AppBarLayout appBar = (AppBarLayout) requireView(root, 2131427544);
        // Results are dropped; each call only makes onCreate throw, naming the view, when the
        // layout lacks it.
        requireView(root, 2131427720);
        requireView(root, 2131428196);
        requireView(root, 2131428594);
        requireView(root, 2131428676);
        requireView(root, 2131429332);
        RecyclerView recyclerView = (RecyclerView) requireView(root, 2131429688);
        Toolbar toolbar = (Toolbar) requireView(root, 2131430157);
        requireView(root, 2131430159);
        TextView titleText = (TextView) requireView(root, 2131430160);
        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
        // Later code reads appBar as AppBarLayout and list as RecyclerView, so these arguments
        // must stay in this order.
        this.binding = new ToolbarListBinding(rootLayout, appBar, recyclerView, toolbar, titleText);
        // setContentView comes after the binding, so nothing is shown when a view is missing.
        setContentView(rootLayout);

        // AppBar offset listener
        ((AppBarLayout) binding.appBar).addOnOffsetChangedListener(new AppBarScrollListener(this, 2));

        items = new ArrayList();
        // The adapter is configured by field assignment instead of a constructor, and gets items
        // while it is still empty.
        WhatYouGetAdapter adapter = new WhatYouGetAdapter();
        adapter.items = items;
        adapter.activity = this;
        // Vertical and not reversed, so entries run top to bottom in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) binding.list).setHasFixedSize(true);
        ((RecyclerView) binding.list).setLayoutManager(layoutManager);
        ((RecyclerView) binding.list).setAdapter(adapter);

        // Prepare report list items
        ArrayList itemList = new ArrayList();
        // Every item uses the same pair of colours; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, which would stop onCreate.
        itemList.add(new ReportItem(Color.parseColor("#474787"), Color.parseColor("#eeeef6"), "Personalised Horoscope", "Your horoscope is a snapshot of the planetary arrangement in the skies at the time of your birth. Know the planetary positions in your Horoscope and understand what they hold for you."));
        itemList.add(new ReportItem(Color.parseColor("#474787"), Color.parseColor("#eeeef6"), "Horoscope Charts", "Ascendant Chart, Navmansha Chart and Moon Chart together making it easy for analytical reading. Besides this, the meaning and significance of each Chart has also been given for simplified understanding."));
        itemList.add(new ReportItem(Color.parseColor("#474787"), Color.parseColor("#eeeef6"), "House and Sign Analysis", "The nine planets behave differently in different houses and different signs. Get your free Horoscope with detailed analysis of the effects of the nine planets on your career, health, finance, relationship, etc."));
        itemList.add(new ReportItem(Color.parseColor("#474787"), Color.parseColor("#eeeef6"), "Planetary Profiles", "Know the planet placement in your horoscope whether a particular planet is Yogkaraka, Benefic, Malefic or Neutral in your calrolix and get to know their analysis as per house and sign."));
        itemList.add(new ReportItem(Color.parseColor("#474787"), Color.parseColor("#eeeef6"), "Numerology Predictions", "The numbers have their own vibrations which produce various effects and influences on us. This personalised report gives you the complete numerological analysis based on your birth date and name."));
        // This entry has no counterpart in LandingPdfLayoutOne, which lists eight features against
        // nine here.
        itemList.add(new ReportItem(Color.parseColor("#474787"), Color.parseColor("#eeeef6"), "Manglik and Kalsarpa Dosha", "Manglik Dosha and Kalsarpa Dosha are considered among the most dreadful dosha in a Horoscope. But do you know that some planetary positioning can actually negate or reduce their effects? Know more."));
        itemList.add(new ReportItem(Color.parseColor("#474787"), Color.parseColor("#eeeef6"), "Pitra Dosha Analysis", "Pitra Dosha is a karmic debt of the ancestors and reflected in your horoscope in the form of planetary combinations. Get to know whether your calrolix is free from Pitra Dosha and what are their remedies."));
        itemList.add(new ReportItem(Color.parseColor("#474787"), Color.parseColor("#eeeef6"), "Sadhesati Timelines", "Sadhesati refers to the seven and a half year period in which Saturn moves through 3 signs, Moon sign, one before Moon sign and one after Moon sign. This report gives you the complete date and time for all the 3 Sadhesati periods coming in your life and their remedies."));
        itemList.add(new ReportItem(Color.parseColor("#474787"), Color.parseColor("#eeeef6"), "Gems and Rudraksha", "Gems therapy and Mantra recitation are two most powerful remedies for averting the malefic effects of planets. Different gems and different mantras are to be used for different purposes. Know which is your most suited Gem and Mantra."));
        // Wrapping the nine items in one ItemList means items.size() is 1 after this, not 9.
        ItemList itemListA = new ItemList();
        itemListA.items = itemList;
        items.add(itemListA);
        // Refreshes once, after the only entry has been added.
        adapter.notifyDataSetChanged();

    }

    // Looks up a required child view and fails the way a generated view binding does when it is missing
    private static View requireView(View root, int id) {
        // Returns null rather than throwing when no descendant has the id; the check below turns
        // that into an error.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // Building the message can itself throw Resources.NotFoundException if the id names no
            // resource.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

}
