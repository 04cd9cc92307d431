/*
 * Builds the "what you get" sales page: it inflates the layout, checks that its views exist, wraps
 * them in a ProgressPanelBinding and shows it. A RecyclerView with a MixedContentAdapter renders
 * items, which onCreate fills with a title entry, eight feature rows, a second title entry and one
 * entry holding three customer quotes. The app bar gets an AppBarScrollListener, the body text is
 * struck through, and the switch gets a SwitchCheckedChangeListener; all of this happens once in
 * onCreate.
 */
package com.sellara.calrolix.view.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.sellara.calrolix.R;

import app.binding.ProgressPanelBinding;
import app.home.ProfileDraft;
import app.profiles.MixedContentAdapter;

import java.util.ArrayList;

public class LandingPdfLayoutOne extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0x00;

    public ProgressPanelBinding binding;
    /**
     * Display list for the adapter, in order: title, eight kind 0 rows, title, quote group, so
     * eleven entries after onCreate.
     */
    public ArrayList items;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root must be a CoordinatorLayout, since it is cast to one
        // before setContentView.
        View root = getLayoutInflater().inflate(R.layout.landing_pdf_layout_one, null, false);

        // Every view of the layout has to be present before the binding is built
        AppBarLayout appBar = (AppBarLayout) requireView(root, 2131427544);
        // These lookups keep no result; they exist only so onCreate throws, naming the view, when
        // the layout lacks one.
        requireView(root, 2131427720);
        requireView(root, 2131427721);
        requireView(root, 2131428196);
        requireView(root, 2131428584);
        requireView(root, 2131428594);
        requireView(root, 2131428597);
        requireView(root, 2131428676);
        requireView(root, 2131428881);
        requireView(root, 2131429329);
        requireView(root, 2131429347);
        requireView(root, 2131429530);
        requireView(root, 2131429534);
        requireView(root, 2131429535);
        // The casts here must match the view types in the layout or onCreate fails with
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) requireView(root, 2131429688);
        TextView bodyText = (TextView) requireView(root, 2131429950);
        SwitchMaterial pdfSwitch = (SwitchMaterial) requireView(root, 2131429990);
        requireView(root, 2131430157);
        requireView(root, 2131430159);
        TextView titleText = (TextView) requireView(root, 2131430160);
        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
        // Argument order sets what later code reads: header as AppBarLayout, panel as
        // RecyclerView, body as TextView and status as SwitchMaterial, so reordering breaks those
        // casts.
        this.binding = new ProgressPanelBinding(rootLayout, appBar, recyclerView, bodyText, pdfSwitch, titleText, 2);
        // The binding is complete before the view is shown, so a missing view throws before
        // anything is on screen.
        setContentView(rootLayout);

        // Wire AppBar offset handling
        ((AppBarLayout) binding.header).addOnOffsetChangedListener(new AppBarScrollListener(this, 1));

        // Draw strike-through for body text
        TextView body = (TextView) binding.body;
        // OR-ing keeps the paint flags already set and only adds strike-through.
        body.setPaintFlags(body.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // RecyclerView setup with Linear layout and Mixed adapter
        items = new ArrayList();
        // The adapter receives items while it is still empty; rows added below only appear after
        // the notifyDataSetChanged call at the end.
        MixedContentAdapter adapter = new MixedContentAdapter(this, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) binding.panel).setHasFixedSize(true);
        ((RecyclerView) binding.panel).setLayoutManager(layoutManager);
        ((RecyclerView) binding.panel).setAdapter(adapter);

        // Entries are added in the order the list shows them, starting with the "What you get"
        // title entry.
        items.add(new ProfileDraft(1, "What you get"));
        // Each addRow call appends one kind 0 entry, eight in all; colours repeat, "6cefc4" on the
        // first and seventh rows and "a29bf9" on the third and eighth.
        addRow("Personalised Horoscope", "Your horoscope is a snapshot of the planetary arrangement in the skies at the time of your birth. Know the planetary positions in your Horoscope and understand what they hold for you.", "6cefc4", items);
        addRow("Horoscope Charts", "Ascendant Chart, Navmansha Chart and Moon Chart together making it easy for analytical reading. Besides this, the meaning and significance of each Chart has also been given for simplified understanding.", "81ecec", items);
        addRow("House and Sign Analysis", "The nine planets behave differently in different houses and different signs. Get your free Horoscope with detailed analysis of the effects of the nine planets on your career, health, finance, relationship, etc.", "a29bf9", items);
        addRow("Planetary Profiles", "Know the planet placement in your horoscope whether a particular planet is Yogkaraka, Benefic, Malefic or Neutral in your calrolix and get to know their analysis as per house and sign.", "f5b0a0", items);
        addRow("Numerology Predictions", "The numbers have their own vibrations which produce various effects and influences on us. This personalised report gives you the complete numerological analysis based on your birth date and name.", "f3a5c2", items);
        addRow("Pitra Dosha Analysis", "Pitra Dosha is a karmic debt of the ancestors and reflected in your horoscope in the form of planetary combinations. Get to know whether your calrolix is free from Pitra Dosha and what are their remedies.", "fdeaa7", items);
        addRow("Sadhesati Timelines", "Sadhesati refers to the seven and a half year period in which Saturn moves through 3 signs, Moon sign, one before Moon sign and one after Moon sign. This report gives you the complete date and time for all the 3 Sadhesati periods coming in your life and their remedies.", "6cefc4", items);
        addRow("Gems and Rudraksha", "Gems therapy and Mantra recitation are two most powerful remedies for averting the malefic effects of planets. Different gems and different mantras are to be used for different purposes. Know which is your most suited Gem and Mantra.", "a29bf9", items);
        items.add(new ProfileDraft(1, "What Our Customers are Saying"));
        // The three quotes go into their own list and become a single entry in items, so they add
        // only one entry, not three.
        ArrayList list = new ArrayList();
        list.add(new ProfileDraft("-Alex Sample", "I am greatly satisfied with my calrolix reports. It gives me my overall study of my personality and my progression. Remedies suggested by you are easy and convenient to perform. Even dosha reports are easy to understand and accurate. Thank a lot.", R.drawable.customer_quote_avatar_2));
        list.add(new ProfileDraft("-Jordan Example", "All the words which are written in this pdf of my Janam-calrolix are absolutely true. Information and different charts are very well organized.", R.drawable.customer_quote_avatar_1));
        list.add(new ProfileDraft("-Casey Demo", "Always I found your predictions are almost 100% true for me. This is the second time I bought a calrolix report. Thank you very much for team Example Co.", R.drawable.customer_quote_avatar_2));
        items.add(new ProfileDraft(list));
        // One refresh after all eleven entries are in place.
        adapter.notifyDataSetChanged();
        ((SwitchMaterial) binding.status).setOnCheckedChangeListener(new SwitchCheckedChangeListener());
    }

    // Looks up a required child view and fails the way a generated view binding does when it is missing
    private static View requireView(View root, int id) {
        // Searches the root's descendants for the id and yields null when none matches.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // getResourceName itself throws Resources.NotFoundException if the id is not a known
            // resource.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    /**
     * Adds one "what you get" row to items: title, text and the row's background colour (six hex
     * digits without '#'), as MixedContentAdapter shows a kind 0 entry.
     */
    private static void addRow(String title, String text, String colour, java.util.List items) {
        ProfileDraft row = new ProfileDraft();
        // ProfileDraft fields are reused for this row: name holds the title, location the text and
        // email the colour.
        row.kind = 0;
        row.name = title;
        row.location = text;
        row.email = colour;
        items.add(row);
    }
}
