/*
 * Shows a two-column grid of ReportItem tiles whose title and contents depend on the integer
 * "type" extra of the launching intent. onCreate binds the views and picks a list in a switch over
 * that type. It then hands the chosen list to a SeeAllAdapter inside a GridLayoutManager with two
 * spans. Types 4 and 9 share the three-item list from buildDefaultItems. When the intent has no
 * extras, the grid shows the empty list created in onCreate and the title keeps its layout text.
 */
package com.sellara.calrolix.NewHomeActivity.NewDashboard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;
import com.sellara.calrolix.view.ClickHandler;
import com.sellara.calrolix.view.activity.InsetsListener;

import app.home.seeall.ReportItem;
import app.home.seeall.SeeAllAdapter;

import java.util.ArrayList;

public class SeeAllActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView itemsRecycler;
    public SeeAllAdapter gridAdapter;
    public LinearLayout backLayout;
    public TextView titleView;
    public ArrayList items;

    /**
     * Builds the three ReportItem entries shared by type 4 and type 9, each from an int, a
     * drawable id and a localized string. Each call returns a new list, so callers can keep and
     * change it without affecting one another.
     */
    public final ArrayList buildDefaultItems() {
        ArrayList itemList = new ArrayList();
        ArrayList<ReportItem> itemList2 = new ArrayList();
        itemList2.add(new ReportItem(6, R.drawable.dasha, getResources().getString(R.string.home_vimshottari)));
        itemList2.add(new ReportItem(7, R.drawable.transit, getResources().getString(R.string.transit_predictions)));
        itemList2.add(new ReportItem(5, R.drawable.born_with87, getResources().getString(R.string.born_with_predictions)));
        return itemList2;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeall_type_2);
        Window window = this.getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.new_background));
        // Starts empty so the adapter receives a non-null list even when the switch below never
        // runs.
        items = new ArrayList();
        itemsRecycler = findViewById(R.id.rvgrid);
        backLayout = findViewById(R.id.back_button);
        titleView = findViewById(R.id.tvTitleSeeAll);
        RelativeLayout rootView = findViewById(R.id.rootLayout);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsListener(24));

        int intExtra = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent, so an intent with extras but no "type"
            // falls into the default branch, as does any value not listed, such as 1, 3 or 7.
            intExtra =  extras.getInt("type");

            switch (intExtra) {
                case 2:
                    titleView.setText(getResources().getString(R.string.t_rex_life_library));
                    ArrayList itemList = new ArrayList();
                    itemList.add(new ReportItem(8, R.drawable.yearly, getResources().getString(R.string.yearly_predictions_path_menu)));
                    itemList.add(new ReportItem(9, R.drawable.monthly, getResources().getString(R.string.monthly_predictions_path_menu)));
                    itemList.add(new ReportItem(11, R.drawable.annual_full, getResources().getString(R.string.annual_predictions_path_menu)));
                    itemList.add(new ReportItem(12, R.drawable.ms, getResources().getString(R.string.ms_predictions_path_menu)));
                    items = itemList;
                    break;
                case 4:
                    titleView.setText(getResources().getString(R.string.home_dashas));
                    items = buildDefaultItems();
                    break;
                case 5:
                    titleView.setText(getResources().getString(R.string.match_making_tools));
                    items = new ArrayList();
                    // These four tiles use the five-argument constructor: a label, then ints and
                    // resource ids in the order shown; all four pass 7 as the second argument and
                    // 24 to 27 as the third.
                    items.add(new ReportItem(getResources().getString(R.string.astro_match_path_menu), 7, 24, R.color.colorPrimary, R.drawable.astro_match));
                    items.add(new ReportItem(getResources().getString(R.string.ashta_koota_path_menu), 7, 25, R.color.rights_color, R.color.colorPrimary));
                    items.add(new ReportItem(getResources().getString(R.string.trending_matches_path_menu), 7, 26, R.color.ms_desc, R.color.colorPrimary));
                    items.add(new ReportItem(getResources().getString(R.string.tools_path_menu), 7, 27, R.color.hand_solid, R.color.colorPrimary));
                    break;
                case 6:
                    titleView.setText(getResources().getString(R.string.gem_stones));
                    ArrayList itemList2 = new ArrayList();
                    // Each gem tile pairs a colour with the same RGB at alpha 0x50 in #AARRGGBB
                    // form; for "#50f4d19b" that is f4d19b at 80 of 255, roughly 31% opaque.
                    itemList2.add(new ReportItem(" R.drawable._5_mukhi", Color.parseColor("#f4d19b"), Color.parseColor("#50f4d19b")));
                    itemList2.add(new ReportItem(" R.drawable._5_mukhi", Color.parseColor("#c8f1d7"), Color.parseColor("#50c8f1d7")));
                    itemList2.add(new ReportItem("R.drawable._5_mukhi", Color.parseColor("#bafcfd"), Color.parseColor("#50bafcfd")));
                    itemList2.add(new ReportItem("R.drawable._5_mukhi", Color.parseColor("#f2dcf6"), Color.parseColor("#50f2dcf6")));
                    items = itemList2;
                    break;
                case 9:
                    titleView.setText(getResources().getString(R.string.details_remedies));
                    items = buildDefaultItems();
                    break;
                case 10:
                    titleView.setText(getResources().getString(R.string.premium_reports));
                    ArrayList premiumList = new ArrayList();
                    premiumList.add(new ReportItem(71, R.drawable.premium_report, getResources().getString(R.string.premium_report_first)));
                    premiumList.add(new ReportItem(72, R.drawable.premium_report, getResources().getString(R.string.premium_report_second)));
                    premiumList.add(new ReportItem(73, R.drawable.premium_report, getResources().getString(R.string.premium_report_third)));
                    premiumList.add(new ReportItem(74, R.drawable.premium_report, getResources().getString(R.string.premium_report_fourth)));
                    items = premiumList;
                    break;
                default:
                    // Unlisted types reuse the dashas title but get seven tiles of their own. One
                    // is built from an int, a drawable and a string, and six from a label with the
                    // same drawable passed twice.
                    titleView.setText(getResources().getString(R.string.home_dashas));
                    ArrayList itemList24 = new ArrayList();
                    itemList24.add(new ReportItem(10, R.drawable.life_default, getResources().getString(R.string.health_predictions_path_menu)));
                    itemList24.add(new ReportItem(getResources().getString(R.string.sripoonambari_path_menu), 6, 13, R.drawable.sapta, R.drawable.sapta));
                    itemList24.add(new ReportItem(getResources().getString(R.string.kalasarpa_path_menu), 6, 14, R.drawable.seven_eight, R.drawable.seven_eight));
                    itemList24.add(new ReportItem(getResources().getString(R.string.graha_pravesha_path_menu), 6, 15, R.drawable.copy_41, R.drawable.copy_41));
                    itemList24.add(new ReportItem(getResources().getString(R.string.panchang_path_menu), 6, 16, R.drawable.hourly, R.drawable.hourly));
                    itemList24.add(new ReportItem(getResources().getString(R.string.career_predictions_path_menu), 6, 17, R.drawable.career, R.drawable.career));
                    itemList24.add(new ReportItem(getResources().getString(R.string.gem_stones), 6, 18, R.drawable.personl, R.drawable.personl));
                    items = itemList24;
                    break;
            }
        }
        gridAdapter = new SeeAllAdapter(items, this);
        // Two spans per row, so the seven default tiles fill three full rows and one half row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        itemsRecycler.setLayoutManager(gridLayoutManager);
        itemsRecycler.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
        // The back row's click is handled by a ClickHandler given this activity and 7; this class
        // sets no other listener.
        backLayout.setOnClickListener(new ClickHandler(this, 7));
    }
}
