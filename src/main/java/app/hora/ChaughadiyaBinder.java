/*
 * Fills sixteen time-slot cards, eight for day and eight for night, from a JSON string, and marks
 * the entry whose time range holds the current clock time. The constructor parses the string once,
 * keeps the day and night arrays, and looks up every name, time, card and day-icon view under the
 * given root. run later reads those arrays and writes into the cached views, so construction must
 * come first, and run must execute on the UI thread because it changes views. For each entry, run
 * sets text and colours the card, icon and layouts through the three tint helpers, which share one
 * name-to-colour mapping. The current entry also gets a selection drawable and a
 * MessageClickListener. The owning MuhurtaFragment supplies the activity for resources and,
 * through MuhurtaFragment.getBinding, the layouts and night icons that are not cached here.
 */
package app.hora;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds the Chaughadiya day and night entries of MuhurtaFragment to their views
 * and marks the entry that is running now.
 */
public final class ChaughadiyaBinder implements Runnable {

    // ── Root view & owning fragment ─────────────────────────────────
    public final View rootView;
    /**
     * Used for getActivity() in every colour and drawable lookup and for
     * MuhurtaFragment.getBinding; getActivity() returns null once the fragment is detached, so run
     * needs an attached fragment.
     */
    public final MuhurtaFragment fragment;

    // ── Raw arrays from the JSON ────────────────────────────────────
    public final JSONArray dayEntries;
    /**
     * Both arrays are read again on every call to run, so running twice rebinds the same data
     * against a fresh clock time.
     */
    public final JSONArray nightEntries;

    // ── Bound views: day cards (0-7) ────────────────────────────────
    public final AvenirText dayName0, dayName1, dayName2, dayName3, dayName4,
            dayName5, dayName6, dayName7;
    /**
     * Each receives the entry's "time" string exactly as stored in the JSON, with no reformatting.
     */
    public final AvenirText dayTime0, dayTime1, dayTime2, dayTime3,
            dayTime4, dayTime5, dayTime6, dayTime7;

    // ── Bound views: night cards (0-7) ──────────────────────────────
    public final AvenirText nightName0, nightName1, nightName2, nightName3,
            nightName4, nightName5, nightName6, nightName7;
    /**
     * Night times are filled the same way as day times, with the raw "time" string of the matching
     * night entry.
     */
    public final AvenirText nightTime0, nightTime1, nightTime2, nightTime3,
            nightTime4, nightTime5, nightTime6, nightTime7;

    // ── Bound views: CardView references ────────────────────────────
    public final CardView dayCard0, dayCard1, dayCard2, dayCard3,
            dayCard4, dayCard5, dayCard6, dayCard7;
    /**
     * A card is tinted by its entry's name and gets a click listener only while its entry is
     * current.
     */
    public final CardView nightCard0, nightCard1, nightCard2, nightCard3,
            nightCard4, nightCard5, nightCard6, nightCard7;

    // ── Bound views: icon ImageViews for day cards ──────────────────
    public final ImageView dayIcon0, dayIcon1, dayIcon2, dayIcon3,
            dayIcon4, dayIcon5, dayIcon6, dayIcon7;

    // ── Constructor: caches every needed view ───────────────────────
    public ChaughadiyaBinder(String json, View root, MuhurtaFragment frag) throws JSONException {
        // The root is kept only as a field; every lookup below runs against the root parameter
        // directly.
        this.rootView = root;
        this.fragment = frag;

        // Parse & split entries for day / night
        JSONObject fullJson = new JSONObject(json);
        // getJSONObject and getJSONArray throw JSONException when a key is missing or holds the
        // wrong type, so a bad payload fails construction and no binder exists.
        JSONObject chaughadiyaJson = fullJson.getJSONObject("chaughadiya");
        // Position i in each array is shown in the card with suffix i, so the JSON order sets the
        // on-screen order.
        this.dayEntries        = chaughadiyaJson.getJSONArray("day");
        this.nightEntries      = chaughadiyaJson.getJSONArray("night");

        // ── Day names ──
        dayName0 = root.findViewById(R.id.dayName0);
        dayName1 = root.findViewById(R.id.dayName1);
        dayName2 = root.findViewById(R.id.dayName2);
        dayName3 = root.findViewById(R.id.dayName3);
        dayName4 = root.findViewById(R.id.dayName4);
        dayName5 = root.findViewById(R.id.dayName5);
        dayName6 = root.findViewById(R.id.dayName6);
        dayName7 = root.findViewById(R.id.dayName7);

        // ── Day times ──
        dayTime0 = root.findViewById(R.id.dayTime0);
        dayTime1 = root.findViewById(R.id.dayTime1);
        dayTime2 = root.findViewById(R.id.dayTime2);
        dayTime3 = root.findViewById(R.id.dayTime3);
        dayTime4 = root.findViewById(R.id.dayTime4);
        dayTime5 = root.findViewById(R.id.dayTime5);
        dayTime6 = root.findViewById(R.id.dayTime6);
        dayTime7 = root.findViewById(R.id.dayTime7);

        // ── Night names ──
        nightName0 = root.findViewById(R.id.nightName0);
        nightName1 = root.findViewById(R.id.nightName1);
        nightName2 = root.findViewById(R.id.nightName2);
        nightName3 = root.findViewById(R.id.nightName3);
        nightName4 = root.findViewById(R.id.nightName4);
        nightName5 = root.findViewById(R.id.nightName5);
        nightName6 = root.findViewById(R.id.nightName6);
        nightName7 = root.findViewById(R.id.nightName7);

        // ── Night times ──
        nightTime0 = root.findViewById(R.id.nightTime0);
        nightTime1 = root.findViewById(R.id.nightTime1);
        nightTime2 = root.findViewById(R.id.nightTime2);
        nightTime3 = root.findViewById(R.id.nightTime3);
        nightTime4 = root.findViewById(R.id.nightTime4);
        nightTime5 = root.findViewById(R.id.nightTime5);
        nightTime6 = root.findViewById(R.id.nightTime6);
        nightTime7 = root.findViewById(R.id.nightTime7);

        // ── CardViews ──
        dayCard0  = root.findViewById(R.id.dayCard0);
        dayCard1  = root.findViewById(R.id.dayCard1);
        dayCard2  = root.findViewById(R.id.dayCard2);
        dayCard3  = root.findViewById(R.id.dayCard3);
        dayCard4  = root.findViewById(R.id.dayCard4);
        dayCard5  = root.findViewById(R.id.dayCard5);
        dayCard6  = root.findViewById(R.id.dayCard6);
        dayCard7  = root.findViewById(R.id.dayCard7);

        // Night cards are tinted and made clickable like day cards; their icons are not cached
        // here.
        nightCard0 = root.findViewById(R.id.nightCard0);
        nightCard1 = root.findViewById(R.id.nightCard1);
        nightCard2 = root.findViewById(R.id.nightCard2);
        nightCard3 = root.findViewById(R.id.nightCard3);
        nightCard4 = root.findViewById(R.id.nightCard4);
        nightCard5 = root.findViewById(R.id.nightCard5);
        nightCard6 = root.findViewById(R.id.nightCard6);
        nightCard7 = root.findViewById(R.id.nightCard7);

        // ── Day-card icons ──
        dayIcon0 = root.findViewById(R.id.dayIcon0);
        dayIcon1 = root.findViewById(R.id.dayIcon1);
        dayIcon2 = root.findViewById(R.id.dayIcon2);
        dayIcon3 = root.findViewById(R.id.dayIcon3);
        dayIcon4 = root.findViewById(R.id.dayIcon4);
        dayIcon5 = root.findViewById(R.id.dayIcon5);
        dayIcon6 = root.findViewById(R.id.dayIcon6);
        dayIcon7 = root.findViewById(R.id.dayIcon7);
    }

    // ════════════════════════════════════════════════════════════════
    //  Tinting helpers – colour a view by the muhurta's name
    // ════════════════════════════════════════════════════════════════

    public final void tintCardByMuhurta(CardView card, String muhurta) {
        // Maps a name to one of three card colours by exact, case-sensitive string match. A name
        // that matches no case leaves the card colour as it was, and a null name throws
        // NullPointerException from the string switch.
        switch (muhurta) {
            // Udveg, Kaal, Rog
            case "\u0b89\u0ba4\u0bcd\u0bb5\u0bc7\u0b95\u0bcd":
            // The same name groups, Latin and escaped, are repeated in all three tint helpers, so
            // a new name or language must be added to each switch or its views will stay untinted
            // in some places.
            case "\u0d15\u0d3e\u0d32\u0d4d\u200d":
            case "\u0d09\u0d26\u0d4d\u0d35\u0d47\u0d17\u0d4d":
            case "\u0909\u0926\u094d\u0935\u0947\u0917":
            case "Rog":
            case "\u0915\u093e\u0932":
            case "Kaal":
            case "\u0930\u094b\u0917":
            case "\u0c15\u0c3e\u0c32":
            case "\u0c30\u0c4b\u0c17":
            case "Udveg":
            case "\u0b95\u0bbe\u0bb2\u0bcd":
            case "\u0bb0\u0bcb\u0b95\u0bcd":
            case "\u0d30\u0d4b\u0d17\u0d4d":
            case "\u0c09\u0c26\u0c4d\u0c35\u0c47\u0c17": {
                // Uses the "Card" colour resources, which differ from those used for layouts and
                // icons; getActivity() must be non-null here.
                card.setCardBackgroundColor(fragment.getActivity().getResources().getColor(R.color.chaughadiyaInauspiciousCard));
                break;
            }
            // Char
            case "\u0d1a\u0d3e\u0d30\u0d4d\u200d":
            case "\u091a\u0930":
            case "\u0c1a\u0c30":
            case "Char":
            case "\u0b9a\u0bbe\u0bb0\u0bcd": {
                // Neutral group; a name must appear in exactly one group, because a duplicate case
                // label is a compile error.
                card.setCardBackgroundColor(fragment.getActivity().getResources().getColor(R.color.chaughadiyaNeutralCard));
                break;
            }
            // Amrit, Labh, Shubh
            case "\u0d05\u0d2e\u0d4d\u0d30\u0d3f\u0d24\u0d4d":
            case "\u0b85\u0bae\u0bcd\u0bb0\u0bbf\u0ba4\u0bcd":
            case "\u0932\u093e\u092d":
            case "\u0936\u0941\u092d":
            case "Labh":
            case "\u0c32\u0c3e\u0c2d":
            case "\u0c36\u0c41\u0c2d":
            case "Amrit":
            case "\u0905\u092e\u0943\u0924":
            case "Shubh":
            case "\u0b9a\u0bc1\u0baa\u0bcd":
            case "\u0bb2\u0bbe\u0baa\u0bcd":
            case "\u0c05\u0c2e\u0c43\u0c24":
            case "\u0d32\u0d3e\u0d2d\u0d4d":
            case "\u0d36\u0d41\u0d2d\u0d4d": {
                // Auspicious group for the card background.
                card.setCardBackgroundColor(fragment.getActivity().getResources().getColor(R.color.chaughadiyaAuspiciousCard));
                break;
            }
        }
    }

    /**
     * Same name grouping as the card helper, but it sets a plain background colour on a
     * LinearLayout and resolves it through ContextCompat.getColor.
     */
    public final void tintLayoutByMuhurta(LinearLayout layout, String muhurta) {
        switch (muhurta) {
            // Char
            case "\u0b9a\u0bbe\u0bb0\u0bcd":
            case "\u0d1a\u0d3e\u0d30\u0d4d\u200d":
            case "\u091a\u0930":
            case "\u0c1a\u0c30":
            case "Char": {
                // Neutral layout colour; an unmatched name leaves the layout background unchanged.
                layout.setBackgroundColor(ContextCompat.getColor(fragment.getActivity(), R.color.chaughadiyaNeutral));
                break;
            }
            // Udveg, Kaal, Rog
            case "\u0b89\u0ba4\u0bcd\u0bb5\u0bc7\u0b95\u0bcd":
            case "\u0d15\u0d3e\u0d32\u0d4d\u200d":
            case "\u0d09\u0d26\u0d4d\u0d35\u0d47\u0d17\u0d4d":
            case "\u0909\u0926\u094d\u0935\u0947\u0917":
            case "Rog":
            case "\u0915\u093e\u0932":
            case "Kaal":
            case "\u0930\u094b\u0917":
            case "\u0c15\u0c3e\u0c32":
            case "\u0c30\u0c4b\u0c17":
            case "Udveg":
            case "\u0b95\u0bbe\u0bb2\u0bcd":
            case "\u0bb0\u0bcb\u0b95\u0bcd":
            case "\u0d30\u0d4b\u0d17\u0d4d":
            case "\u0c09\u0c26\u0c4d\u0c35\u0c47\u0c17": {
                // Inauspicious layout colour, the same resource the icon helper uses for this
                // group.
                layout.setBackgroundColor(ContextCompat.getColor(fragment.getActivity(), R.color.chaughadiyaInauspicious));
                break;
            }
            // Amrit, Labh, Shubh
            case "\u0d05\u0d2e\u0d4d\u0d30\u0d3f\u0d24\u0d4d":
            case "\u0b85\u0bae\u0bcd\u0bb0\u0bbf\u0ba4\u0bcd":
            case "\u0932\u093e\u092d":
            case "\u0936\u0941\u092d":
            case "Labh":
            case "\u0c32\u0c3e\u0c2d":
            case "\u0c36\u0c41\u0c2d":
            case "Amrit":
            case "\u0905\u092e\u0943\u0924":
            case "Shubh":
            case "\u0b9a\u0bc1\u0baa\u0bcd":
            case "\u0bb2\u0bbe\u0baa\u0bcd":
            case "\u0c05\u0c2e\u0c43\u0c24":
            case "\u0d32\u0d3e\u0d2d\u0d4d":
            case "\u0d36\u0d41\u0d2d\u0d4d": {
                // Auspicious layout colour.
                layout.setBackgroundColor(ContextCompat.getColor(fragment.getActivity(), R.color.chaughadiyaAuspicious));
                break;
            }
        }
    }

    /**
     * Tints the icon with setColorFilter, which on ImageView uses SRC_ATOP by default. The filter
     * belongs to the ImageView, not the drawable, so it stays applied after a later
     * setImageDrawable call.
     */
    public final void tintIconByMuhurta(ImageView icon, String muhurta) {
        switch (muhurta) {
            // Udveg, Kaal, Rog
            case "\u0b89\u0ba4\u0bcd\u0bb5\u0bc7\u0b95\u0bcd":
            case "\u0d15\u0d3e\u0d32\u0d4d\u200d":
            case "\u0d09\u0d26\u0d4d\u0d35\u0d47\u0d17\u0d4d":
            case "\u0909\u0926\u094d\u0935\u0947\u0917":
            case "Rog":
            case "\u0915\u093e\u0932":
            case "Kaal":
            case "\u0930\u094b\u0917":
            case "\u0c15\u0c3e\u0c32":
            case "\u0c30\u0c4b\u0c17":
            case "Udveg":
            case "\u0b95\u0bbe\u0bb2\u0bcd":
            case "\u0bb0\u0bcb\u0b95\u0bcd":
            case "\u0d30\u0d4b\u0d17\u0d4d":
            case "\u0c09\u0c26\u0c4d\u0c35\u0c47\u0c17": {
                // Inauspicious icon tint; uses the non-card colour resource shared with
                // tintLayoutByMuhurta.
                icon.setColorFilter(ContextCompat.getColor(fragment.getActivity(), R.color.chaughadiyaInauspicious));
                break;
            }
            // Char
            case "\u0d1a\u0d3e\u0d30\u0d4d\u200d":
            case "\u091a\u0930":
            case "\u0c1a\u0c30":
            case "Char":
            case "\u0b9a\u0bbe\u0bb0\u0bcd": {
                // Neutral icon tint.
                icon.setColorFilter(ContextCompat.getColor(fragment.getActivity(), R.color.chaughadiyaNeutral));
                break;
            }
            // Amrit, Labh, Shubh
            case "\u0d05\u0d2e\u0d4d\u0d30\u0d3f\u0d24\u0d4d":
            case "\u0b85\u0bae\u0bcd\u0bb0\u0bbf\u0ba4\u0bcd":
            case "\u0932\u093e\u092d":
            case "\u0936\u0941\u092d":
            case "Labh":
            case "\u0c32\u0c3e\u0c2d":
            case "\u0c36\u0c41\u0c2d":
            case "Amrit":
            case "\u0905\u092e\u0943\u0924":
            case "Shubh":
            case "\u0b9a\u0bc1\u0baa\u0bcd":
            case "\u0bb2\u0bbe\u0baa\u0bcd":
            case "\u0c05\u0c2e\u0c43\u0c24":
            case "\u0d32\u0d3e\u0d2d\u0d4d":
            case "\u0d36\u0d41\u0d2d\u0d4d": {
                // Auspicious icon tint; as in the other helpers, a name outside all three groups
                // leaves any earlier filter in place.
                icon.setColorFilter(ContextCompat.getColor(fragment.getActivity(), R.color.chaughadiyaAuspicious));
                break;
            }
        }
    }

    // ════════════════════════════════════════════════════════════════
    //  Fills the day and night entries; the first JSON error stops it
    // ════════════════════════════════════════════════════════════════
    @Override
    public final void run() {
        // One try block covers both loops, so a JSONException at entry k leaves entry k and every
        // later one, including all night entries if k is a day entry, unfilled, while earlier
        // entries keep what they were given.
        try {
            // Calendar.getInstance uses the device's default time zone, so "now" is local
            // wall-clock time.
            Calendar now = Calendar.getInstance();
            // Fields are joined without zero padding: at 09:05:07 the string is "9:5:7", and at
            // 14:30:00 it is "14:30:0". MuhurtaFragment.isTimeBefore must parse this form as well
            // as the JSON times.
            String currentTime =
                    now.get(Calendar.HOUR_OF_DAY) + ":"
                            + now.get(Calendar.MINUTE) + ":"
                            + now.get(Calendar.SECOND);

            // ── Day entries ──
            for (int i = 0; i < dayEntries.length(); i++) {
                // getJSONObject throws JSONException if the element at i is not an object, which
                // ends run through the catch below.
                JSONObject muhurtaInfo = dayEntries.getJSONObject(i);
                // Read once for the click listener; each index block reads "muhurta" again for the
                // text and tints.
                String currentMuhurta  = muhurtaInfo.getString("muhurta");
                // split takes a regex; "-" splits on every hyphen. A time without a hyphen leaves
                // timeRange with one element, so timeRange[1] throws
                // ArrayIndexOutOfBoundsException, which the JSONException catch does not handle.
                String[] timeRange     = muhurtaInfo.getString("time").split("-");

                // The ifs are not chained with else, but only one can match a given i. Entries
                // past index 7 are still parsed, but no block shows them, and with fewer than
                // eight entries the remaining views keep their previous content.
                if (i == 0) {
                    // Index 0 sets its text and tints first, then decides the icon; the later
                    // indices decide the icon first.
                    dayTime0.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");

                    // Tint card, title, sub-text by muhurta colour
                    tintCardByMuhurta(dayCard0, muhurtaName);
                    // The name is set after the card tint, so the displayed name and the colour
                    // always come from the same string.
                    dayName0.setText(muhurtaName);
                    // Both layouts come from the binding, not from cached fields, so each call
                    // goes through MuhurtaFragment.getBinding again.
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).dayFirstLayout0, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).daySecondLayout0, muhurtaName);

                    // Highlight icon if current muhurta
                    boolean afterStart  = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd   = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    // The non-short-circuit & evaluates both comparisons every time; for booleans
                    // the result equals that of &&.
                    boolean isCurrent   = afterStart & beforeEnd;

                    // In the current branch of index 0, no icon tint is applied here, so the
                    // selection drawable keeps whatever colour filter the ImageView already had.
                    if (isCurrent) {
                        dayIcon0.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // The listener is attached only when the entry is current; each card
                        // passes its own integer constant, whose meaning is defined by
                        // MessageClickListener.
                        dayCard0.setOnClickListener(new MessageClickListener(this, currentMuhurta, 7));
                    } else {
                        // The non-current icon gets the default drawable and then the name-based
                        // tint.
                        dayIcon0.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                        tintIconByMuhurta(dayIcon0, muhurtaName);
                    }
                }

                // Day index 1
                if (i == 1) {
                    // From index 1 on, the icon choice comes first and the tint after, so both the
                    // selection and the default drawable end up tinted.
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    boolean isCurrent  = afterStart & beforeEnd;

                    if (isCurrent) {
                        dayIcon1.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Same listener pattern as index 0, with this card's own integer constant.
                        dayCard1.setOnClickListener(new MessageClickListener(this, currentMuhurta, 8));
                    } else {
                        dayIcon1.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    // The time text is set after the icon choice; order does not affect the
                    // result, because each call touches a different view.
                    dayTime1.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(dayCard1, muhurtaName);
                    dayName1.setText(muhurtaName);
                    // Runs after setImageDrawable; because the filter lives on the ImageView, the
                    // order relative to the drawable swap does not change the tint.
                    tintIconByMuhurta(dayIcon1, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).dayFirstLayout1, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).daySecondLayout1, muhurtaName);
                }

                // Day index 2
                if (i == 2) {
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    // Same current-entry test as the earlier indices; only the views and the
                    // listener constant change per index.
                    boolean isCurrent  = afterStart & beforeEnd;

                    if (isCurrent) {
                        dayIcon2.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Attaches a listener to card 2 only while entry 2 is current.
                        dayCard2.setOnClickListener(new MessageClickListener(this, currentMuhurta, 9));
                    } else {
                        dayIcon2.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    dayTime2.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(dayCard2, muhurtaName);
                    dayName2.setText(muhurtaName);
                    tintIconByMuhurta(dayIcon2, muhurtaName);
                    // Layouts for index 2 are fetched from the binding like every other day layout
                    // pair.
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).dayFirstLayout2, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).daySecondLayout2, muhurtaName);
                }

                // Day index 3
                if (i == 3) {
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    boolean isCurrent  = afterStart & beforeEnd;

                    if (isCurrent) {
                        dayIcon3.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Card 3 gets its listener only when entry 3 passes the range test.
                        dayCard3.setOnClickListener(new MessageClickListener(this, currentMuhurta, 10));
                    } else {
                        dayIcon3.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    dayTime3.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(dayCard3, muhurtaName);
                    dayName3.setText(muhurtaName);
                    tintIconByMuhurta(dayIcon3, muhurtaName);
                    // Tints the first layout of index 3 by name; an unknown name leaves it as
                    // before.
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).dayFirstLayout3, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).daySecondLayout3, muhurtaName);
                }

                // Day index 4
                if (i == 4) {
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    boolean isCurrent  = afterStart & beforeEnd;

                    if (isCurrent) {
                        dayIcon4.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Listener for card 4, built with this binder and the name read at the top
                        // of the loop.
                        dayCard4.setOnClickListener(new MessageClickListener(this, currentMuhurta, 11));
                    } else {
                        dayIcon4.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    dayTime4.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(dayCard4, muhurtaName);
                    dayName4.setText(muhurtaName);
                    tintIconByMuhurta(dayIcon4, muhurtaName);
                    // Layout tints for index 4 use the same name string as the card and icon
                    // above.
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).dayFirstLayout4, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).daySecondLayout4, muhurtaName);
                }

                // Day index 5
                if (i == 5) {
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    boolean isCurrent  = afterStart & beforeEnd;

                    if (isCurrent) {
                        dayIcon5.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Listener for card 5 while entry 5 is current.
                        dayCard5.setOnClickListener(new MessageClickListener(this, currentMuhurta, 12));
                    } else {
                        dayIcon5.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    dayTime5.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(dayCard5, muhurtaName);
                    dayName5.setText(muhurtaName);
                    tintIconByMuhurta(dayIcon5, muhurtaName);
                    // Layout pair for index 5, reached through the binding.
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).dayFirstLayout5, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).daySecondLayout5, muhurtaName);
                }

                // Day index 6
                if (i == 6) {
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    boolean isCurrent  = afterStart & beforeEnd;

                    if (isCurrent) {
                        dayIcon6.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Listener for card 6 while entry 6 is current.
                        dayCard6.setOnClickListener(new MessageClickListener(this, currentMuhurta, 13));
                    } else {
                        dayIcon6.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    dayTime6.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(dayCard6, muhurtaName);
                    dayName6.setText(muhurtaName);
                    tintIconByMuhurta(dayIcon6, muhurtaName);
                    // Layout pair for index 6.
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).dayFirstLayout6, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).daySecondLayout6, muhurtaName);
                }

                // Day index 7
                if (i == 7) {
                    // Last day index handled; a ninth or later day entry is never shown.
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    boolean isCurrent  = afterStart & beforeEnd;

                    if (isCurrent) {
                        dayIcon7.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Listener for card 7 while entry 7 is current.
                        dayCard7.setOnClickListener(new MessageClickListener(this, currentMuhurta, 14));
                    } else {
                        dayIcon7.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    dayTime7.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(dayCard7, muhurtaName);
                    dayName7.setText(muhurtaName);
                    // Index 7 ends with the icon tint; no layout is touched for this index here.
                    tintIconByMuhurta(dayIcon7, muhurtaName);
                }
            }

            // ── Night entries ──
            for (int i = 0; i < nightEntries.length(); i++) {
                // The night loop repeats the day logic over the "night" array and compares against
                // the same currentTime string computed before the day loop.
                JSONObject muhurtaInfo = nightEntries.getJSONObject(i);
                String currentMuhurta  = muhurtaInfo.getString("muhurta");
                // The same split rule applies: a night time without a hyphen throws
                // ArrayIndexOutOfBoundsException on timeRange[1].
                String[] timeRange     = muhurtaInfo.getString("time").split("-");

                // Night index 0
                if (i == 0) {
                    // Night index 0 follows the icon-first order used by day indices 1 to 6.
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    boolean isCurrent  = afterStart & beforeEnd;

                    if (isCurrent) {
                        // Night icons are reached through the binding on each use rather than
                        // through cached fields.
                        MuhurtaFragment.getBinding(fragment).nightIcon0.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Night cards pass their own integer constants to MessageClickListener, a
                        // separate set from the day cards.
                        nightCard0.setOnClickListener(new MessageClickListener(this, currentMuhurta, 15));
                    } else {
                        MuhurtaFragment.getBinding(fragment).nightIcon0.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    // Raw "time" string, unchanged, as for the day cards.
                    nightTime0.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(nightCard0, muhurtaName);
                    nightName0.setText(muhurtaName);
                    // Tints the binding's night icon after its drawable was set above; the filter
                    // stays on the ImageView.
                    tintIconByMuhurta(MuhurtaFragment.getBinding(fragment).nightIcon0, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).nightFirstLayout0, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).nightSecondLayout0, muhurtaName);
                }

                // Night index 1
                if (i == 1) {
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    boolean isCurrent  = afterStart & beforeEnd;

                    if (isCurrent) {
                        MuhurtaFragment.getBinding(fragment).nightIcon1.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Listener for night card 1 while night entry 1 is current.
                        nightCard1.setOnClickListener(new MessageClickListener(this, currentMuhurta, 0));
                    } else {
                        MuhurtaFragment.getBinding(fragment).nightIcon1.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    nightTime1.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(nightCard1, muhurtaName);
                    nightName1.setText(muhurtaName);
                    tintIconByMuhurta(MuhurtaFragment.getBinding(fragment).nightIcon1, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).nightFirstLayout1, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).nightSecondLayout1, muhurtaName);
                }

                // Night index 2
                if (i == 2) {
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    // The operands are swapped compared with the earlier blocks; with & on
                    // booleans both are evaluated, so the result is the same.
                    boolean isCurrent  = beforeEnd & afterStart;

                    if (isCurrent) {
                        MuhurtaFragment.getBinding(fragment).nightIcon2.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Listener for night card 2.
                        nightCard2.setOnClickListener(new MessageClickListener(this, currentMuhurta, 1));
                    } else {
                        MuhurtaFragment.getBinding(fragment).nightIcon2.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    nightTime2.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(nightCard2, muhurtaName);
                    nightName2.setText(muhurtaName);
                    tintIconByMuhurta(MuhurtaFragment.getBinding(fragment).nightIcon2, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).nightFirstLayout2, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).nightSecondLayout2, muhurtaName);
                }

                // Night index 3
                if (i == 3) {
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    boolean isCurrent  = beforeEnd & afterStart;

                    if (isCurrent) {
                        MuhurtaFragment.getBinding(fragment).nightIcon3.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Listener for night card 3.
                        nightCard3.setOnClickListener(new MessageClickListener(this, currentMuhurta, 2));
                    } else {
                        MuhurtaFragment.getBinding(fragment).nightIcon3.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    nightTime3.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(nightCard3, muhurtaName);
                    // Reads "muhurta" again instead of using muhurtaName; both come from the same
                    // object, so the text matches the tint.
                    nightName3.setText(muhurtaInfo.getString("muhurta"));
                    tintIconByMuhurta(MuhurtaFragment.getBinding(fragment).nightIcon3, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).nightFirstLayout3, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).nightSecondLayout3, muhurtaName);
                }

                // Night index 4
                if (i == 4) {
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    boolean isCurrent  = beforeEnd & afterStart;

                    if (isCurrent) {
                        MuhurtaFragment.getBinding(fragment).nightIcon4.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Listener for night card 4.
                        nightCard4.setOnClickListener(new MessageClickListener(this, currentMuhurta, 3));
                    } else {
                        MuhurtaFragment.getBinding(fragment).nightIcon4.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    nightTime4.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(nightCard4, muhurtaName);
                    nightName4.setText(muhurtaName);
                    tintIconByMuhurta(MuhurtaFragment.getBinding(fragment).nightIcon4, muhurtaName);
                    // Layout pair for night index 4, tinted from the same name.
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).nightFirstLayout4, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).nightSecondLayout4, muhurtaName);
                }

                // Night index 5
                if (i == 5) {
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    boolean isCurrent  = beforeEnd & afterStart;

                    if (isCurrent) {
                        MuhurtaFragment.getBinding(fragment).nightIcon5.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Listener for night card 5.
                        nightCard5.setOnClickListener(new MessageClickListener(this, currentMuhurta, 4));
                    } else {
                        MuhurtaFragment.getBinding(fragment).nightIcon5.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    nightTime5.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(nightCard5, muhurtaName);
                    nightName5.setText(muhurtaName);
                    tintIconByMuhurta(MuhurtaFragment.getBinding(fragment).nightIcon5, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).nightFirstLayout5, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).nightSecondLayout5, muhurtaName);
                }

                // Night index 6
                if (i == 6) {
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    boolean isCurrent  = beforeEnd & afterStart;

                    if (isCurrent) {
                        MuhurtaFragment.getBinding(fragment).nightIcon6.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Listener for night card 6.
                        nightCard6.setOnClickListener(new MessageClickListener(this, currentMuhurta, 5));
                    } else {
                        MuhurtaFragment.getBinding(fragment).nightIcon6.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    nightTime6.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(nightCard6, muhurtaName);
                    nightName6.setText(muhurtaName);
                    tintIconByMuhurta(MuhurtaFragment.getBinding(fragment).nightIcon6, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).nightFirstLayout6, muhurtaName);
                    tintLayoutByMuhurta(MuhurtaFragment.getBinding(fragment).nightSecondLayout6, muhurtaName);
                }

                // Night index 7
                if (i == 7) {
                    // Last night index handled; later night entries are parsed but not shown.
                    boolean afterStart = !MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[0]);
                    boolean beforeEnd  = MuhurtaFragment.isTimeBefore(fragment, currentTime, timeRange[1]);
                    boolean isCurrent  = beforeEnd & afterStart;

                    if (isCurrent) {
                        MuhurtaFragment.getBinding(fragment).nightIcon7.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_current_selection));
                        // Listener for night card 7 while the last handled night entry is current.
                        nightCard7.setOnClickListener(new MessageClickListener(this, currentMuhurta, 6));
                    } else {
                        MuhurtaFragment.getBinding(fragment).nightIcon7.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.ic_planets));
                    }
                    nightTime7.setText(muhurtaInfo.getString("time"));
                    String muhurtaName = muhurtaInfo.getString("muhurta");
                    tintCardByMuhurta(nightCard7, muhurtaName);
                    nightName7.setText(muhurtaName);
                    // Night index 7 also ends with the icon tint and leaves its layouts untouched.
                    tintIconByMuhurta(MuhurtaFragment.getBinding(fragment).nightIcon7, muhurtaName);
                }
            }
        } catch (JSONException e) {
            // The error goes only to the stack-trace output; nothing on screen reports it, and the
            // views keep whatever the loops had already set.
            e.printStackTrace();
        }
    }
}
