/*
 * Lists planet position entries in a RecyclerView, one card per JSONObject in items.
 * onCreateViewHolder inflates the card and stores each child view on a PlanetDegreeViewHolder.
 * onBindViewHolder reads the entry's fields and fills those views. It uses static helpers of
 * RudrakshaListFragment for the name, digit padding, short forms and colors, and the fragment's
 * preferences for the language. PlanetDegreeObserver builds a new adapter for each parsed
 * response.
 */
package app.sollanix;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

import app.astro.ui.ClickRouter;
import util.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlanetDegreeAdapter extends RecyclerView.Adapter {

    public final RudrakshaListFragment fragment;
    /**
     * Holds JSONObject entries; the observer passes the same list it stores on the fragment.
     */
    public final ArrayList items;

    public PlanetDegreeAdapter(RudrakshaListFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    /**
     * Values above 9 become plain text, so 12 gives "12"; everything else goes through
     * StringUtils.padLeft with "0".
     */
    public static String formatPadded(int n) {
        return n > 9 ? "" + n : StringUtils.padLeft(n, "0");
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlanetDegreeViewHolder planetDegreeViewHolder = (PlanetDegreeViewHolder) holder;
        JSONObject data = (JSONObject) items.get(position);
        View retroFlag = planetDegreeViewHolder.retroFlag;
        View container = planetDegreeViewHolder.container;
        TextView awasthaText = planetDegreeViewHolder.awasthaText;
        TextView retroText = planetDegreeViewHolder.retroText;
        TextView planetName = planetDegreeViewHolder.planetName;
        TextView setStatusText = planetDegreeViewHolder.setStatusText;
        AvenirText awasthaView = planetDegreeViewHolder.awasthaSymbol;
        AvenirText awasthaFiltered = planetDegreeViewHolder.awasthaSymbolFiltered;

        // All four markers are hidden before the entry is read because holders are reused for
        // other positions, so a card must not keep a marker shown for a previous planet.
        retroFlag.setVisibility(View.INVISIBLE);
        View setFlag = planetDegreeViewHolder.setFlag;
        setFlag.setVisibility(View.INVISIBLE);
        View retroView = planetDegreeViewHolder.retroMark;
        retroView.setVisibility(View.INVISIBLE);
        View setView = planetDegreeViewHolder.setMark;
        setView.setVisibility(View.INVISIBLE);

        try {
            // The id field drives both the name shown here and the colors chosen at the end.
            planetName.setText(RudrakshaListFragment.getLabel(fragment, data.getInt("id")));

            // Splits a decimal degree into degrees, minutes and seconds by truncation. For
            // example, 7.5078125 gives 7 degrees; 0.5078125 × 60 = 30.46875, so 30 minutes; and
            // 0.46875 × 60 = 28.125, so 28 seconds. Each part goes through padTwoDigits before
            // formatting.
            double normDegree = data.getDouble("normDegree");
            int degrees = (int) normDegree;
            double minutes = (normDegree - degrees) * 60.0;
            int min = (int) minutes;
            double seconds = (minutes - min) * 60.0;
            int sec = (int) seconds;
            String degree = String.format("%1$s°%2$s′%3$s″", RudrakshaListFragment.padTwoDigits(degrees), RudrakshaListFragment.padTwoDigits(min), RudrakshaListFragment.padTwoDigits(sec));
            planetDegreeViewHolder.degreeText.setText(degree);
            planetDegreeViewHolder.signText.setText(data.getString("sign"));
            planetDegreeViewHolder.nakshatraShortText.setText(data.getString("sign"));
            planetDegreeViewHolder.signLordText.setText(data.getString("signLord"));
            planetDegreeViewHolder.nakshatraText.setText(data.getString("nakshatra"));
            planetDegreeViewHolder.nakshatraLordText.setText(data.getString("nakshatraLord"));
            planetDegreeViewHolder.houseText.setText(formatPadded(data.getInt("house")));
            planetDegreeViewHolder.padText.setText(formatPadded(data.getInt("nakshatra_pad")));
            planetDegreeViewHolder.signShortText.setText(data.getString("nakshatra"));
            // isRetro is required: if it is absent, the exception ends the bind early and the
            // retro markers stay hidden.
            boolean isRetro = data.getBoolean("isRetro");
            if (isRetro) {
                retroFlag.setVisibility(View.VISIBLE);
                retroView.setVisibility(View.VISIBLE);
                retroText.setText(R.string.retro_yes);
            } else {
                retroText.setText(R.string.no);
            }
            // The set state is optional; without the key the status reads "-" and its markers stay
            // hidden.
            if (data.has("is_planet_set")) {
                boolean isSet = data.getBoolean("is_planet_set");
                if (isSet) {
                    setFlag.setVisibility(View.VISIBLE);
                    setView.setVisibility(View.VISIBLE);
                    setStatusText.setText(R.string.retro_yes);
                } else {
                    setStatusText.setText(R.string.no);
                }
            } else {
                setStatusText.setText("-");
            }
            if (data.has("planet_awastha")) {
                awasthaText.setText(data.getString("planet_awastha"));
                // For Hindi the two symbol views get a short form from abbreviate; otherwise a
                // one-character length filter makes them show only the first character of the full
                // text.
                if (fragment.preferences.getString("pref_language", "en").equalsIgnoreCase("hi")) {
                    awasthaFiltered.setText(RudrakshaListFragment.abbreviate(fragment, data.getString("planet_awastha")));
                    awasthaView.setText(RudrakshaListFragment.abbreviate(fragment, data.getString("planet_awastha")));
                } else {
                    awasthaFiltered.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                    awasthaView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                    awasthaFiltered.setText(data.getString("planet_awastha"));
                    awasthaView.setText(data.getString("planet_awastha"));
                }
            } else {
                awasthaFiltered.setText("-");
                awasthaView.setText("-");
                awasthaText.setText("-");
            }
            // The first color becomes the card background and the second the planet name color.
            int[] colors = RudrakshaListFragment.getGradientColors(fragment, data.getInt("id"));
            container.setBackgroundColor(colors[0]);
            planetName.setTextColor(colors[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each bind collapses the details section, so a reused holder never starts expanded.
        planetDegreeViewHolder.detailsLayout.setVisibility(View.GONE);
        container.setOnClickListener(new ClickRouter(planetDegreeViewHolder, 13));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, since RecyclerView adds the item view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.planet_degree_card, viewGroup, false);
        PlanetDegreeViewHolder planetDegreeViewHolder = new PlanetDegreeViewHolder(v);
        planetDegreeViewHolder.container = v.findViewById(R.id.container);
        planetDegreeViewHolder.detailsLayout = v.findViewById(R.id.details);
        LinearLayout linearLayout = v.findViewById(R.id.header);
        planetDegreeViewHolder.planetName = v.findViewById(R.id.planetName);
        planetDegreeViewHolder.degreeText = v.findViewById(R.id.degree);
        planetDegreeViewHolder.signText = v.findViewById(R.id.sign);
        planetDegreeViewHolder.awasthaSymbol = v.findViewById(R.id.awasthaSymbol);
        planetDegreeViewHolder.retroFlag = v.findViewById(R.id.retroFlag);
        planetDegreeViewHolder.setFlag = v.findViewById(R.id.setFlag);
        planetDegreeViewHolder.signLordText = v.findViewById(R.id.signLord);
        planetDegreeViewHolder.nakshatraText = v.findViewById(R.id.nakshatra);
        planetDegreeViewHolder.nakshatraLordText = v.findViewById(R.id.nakshatraLord);
        planetDegreeViewHolder.houseText = v.findViewById(R.id.house);
        planetDegreeViewHolder.padText = v.findViewById(R.id.pad);
        planetDegreeViewHolder.retroText = v.findViewById(R.id.retroStatus);
        planetDegreeViewHolder.retroMark = v.findViewById(R.id.retroMark);
        planetDegreeViewHolder.setStatusText = v.findViewById(R.id.setStatus);
        planetDegreeViewHolder.setMark = v.findViewById(R.id.setMark);
        planetDegreeViewHolder.awasthaText = v.findViewById(R.id.awastha);
        planetDegreeViewHolder.awasthaSymbolFiltered = v.findViewById(R.id.awasthaSymbolFiltered);
        planetDegreeViewHolder.nakshatraShortText = v.findViewById(R.id.nakshatraShort);
        planetDegreeViewHolder.signShortText = v.findViewById(R.id.signShort);
        planetDegreeViewHolder.iconImage = v.findViewById(R.id.icon);
        return planetDegreeViewHolder;
    }

}
