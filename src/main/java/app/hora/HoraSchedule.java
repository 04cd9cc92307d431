/*
 * Fills a grid of twelve day and twelve night hora cards from a JSON schedule and marks the card
 * whose time range contains the current clock time. The constructor parses the JSON into two
 * arrays and looks up every card, label, time-range text and indicator view once. Each later call
 * to run re-reads the clock and walks both arrays. For every slot it sets the name and range text,
 * then shows or hides the indicator. The current card gets a light grey background and a click
 * listener built from the hora name and a fixed per-slot integer.
 */
package app.hora;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Runnable so a caller can hand it to a Handler or View.post and re-run it to refresh
 * the highlight. run calls view setters, so it has to execute on the thread that owns rootView,
 * which on Android is the main thread.
 */
public final class HoraSchedule implements Runnable {

    /**
     * Passed as the first argument to every ChartFragment.isBefore call, both in run and in
     * inNightRange. This class uses it for nothing else.
     */
    public final ChartFragment timeChecker;
    /**
     * Layout root searched by every findViewById call in the constructor; all view fields below
     * come from this one hierarchy.
     */
    public final View rootView;
    /**
     * Day name labels, slot 0 to 11; slot n of dayHoras writes its "hora" string into
     * dayHoraLabeln.
     */
    public final AvenirText dayHoraLabel0;
    public final AvenirText dayHoraLabel1;
    public final AvenirText dayHoraLabel2;
    public final AvenirText dayHoraLabel3;
    public final AvenirText dayHoraLabel4;
    public final AvenirText dayHoraLabel5;
    public final AvenirText dayHoraLabel6;
    public final AvenirText dayHoraLabel7;
    public final AvenirText dayHoraLabel8;
    public final AvenirText dayHoraLabel9;
    public final AvenirText dayHoraLabel10;
    public final AvenirText dayHoraLabel11;
    /**
     * Day range texts; each receives "start - end" rebuilt from the four colon-separated parts of
     * the slot's "time" string.
     */
    public final AvenirText dayTimeRange0;
    public final AvenirText dayTimeRange1;
    public final AvenirText dayTimeRange2;
    public final AvenirText dayTimeRange3;
    public final AvenirText dayTimeRange4;
    public final AvenirText dayTimeRange5;
    public final AvenirText dayTimeRange6;
    public final AvenirText dayTimeRange7;
    public final AvenirText dayTimeRange8;
    public final AvenirText dayTimeRange9;
    public final AvenirText dayTimeRange10;
    public final AvenirText dayTimeRange11;
    /**
     * Night name labels, filled from nightHoras in the same way as the day labels.
     */
    public final AvenirText nightHoraLabel0;
    public final AvenirText nightHoraLabel1;
    public final AvenirText nightHoraLabel2;
    public final AvenirText nightHoraLabel3;
    public final AvenirText nightHoraLabel4;
    public final AvenirText nightHoraLabel5;
    public final AvenirText nightHoraLabel6;
    public final AvenirText nightHoraLabel7;
    public final AvenirText nightHoraLabel8;
    public final AvenirText nightHoraLabel9;
    public final AvenirText nightHoraLabel10;
    public final AvenirText nightHoraLabel11;
    /**
     * Night range texts, formatted exactly like the day ones; the range text does not show whether
     * a range crosses midnight.
     */
    public final AvenirText nightTimeRange0;
    public final AvenirText nightTimeRange1;
    public final AvenirText nightTimeRange2;
    public final AvenirText nightTimeRange3;
    public final AvenirText nightTimeRange4;
    public final AvenirText nightTimeRange5;
    public final AvenirText nightTimeRange6;
    public final AvenirText nightTimeRange7;
    public final AvenirText nightTimeRange8;
    public final AvenirText nightTimeRange9;
    public final AvenirText nightTimeRange10;
    public final AvenirText nightTimeRange11;
    /**
     * Day indicators. run makes one VISIBLE when its slot contains the current time and sets it
     * GONE otherwise, so a stale mark from an earlier run is cleared.
     */
    public final ImageView dayIndicator0;
    public final ImageView dayIndicator1;
    public final ImageView dayIndicator2;
    public final ImageView dayIndicator3;
    public final ImageView dayIndicator4;
    public final ImageView dayIndicator5;
    public final ImageView dayIndicator6;
    public final ImageView dayIndicator7;
    public final ImageView dayIndicator8;
    public final ImageView dayIndicator9;
    public final ImageView dayIndicator10;
    public final ImageView dayIndicator11;
    /**
     * Night indicators, toggled by the result of inNightRange rather than by the plain start/end
     * test used for day slots.
     */
    public final ImageView nightIndicator0;
    public final ImageView nightIndicator1;
    public final ImageView nightIndicator2;
    public final ImageView nightIndicator3;
    public final ImageView nightIndicator4;
    public final ImageView nightIndicator5;
    public final ImageView nightIndicator6;
    public final ImageView nightIndicator7;
    public final ImageView nightIndicator8;
    public final ImageView nightIndicator9;
    public final ImageView nightIndicator10;
    public final ImageView nightIndicator11;
    /**
     * Day cards. The current slot's card gets the grey background and a click listener; slot 0 is
     * also reset on every run when it is not current.
     */
    public final CardView dayCard0;
    public final CardView dayCard1;
    public final CardView dayCard2;
    public final CardView dayCard3;
    public final CardView dayCard4;
    public final CardView dayCard5;
    public final CardView dayCard6;
    public final CardView dayCard7;
    public final CardView dayCard8;
    public final CardView dayCard9;
    public final CardView dayCard10;
    public final CardView dayCard11;
    /**
     * Night cards, highlighted and made clickable by the same rule as the day cards.
     */
    public final CardView nightCard0;
    public final CardView nightCard1;
    public final CardView nightCard2;
    public final CardView nightCard3;
    public final CardView nightCard4;
    public final CardView nightCard5;
    public final CardView nightCard6;
    public final CardView nightCard7;
    public final CardView nightCard8;
    public final CardView nightCard9;
    public final CardView nightCard10;
    public final CardView nightCard11;
    /**
     * Parsed once in the constructor and never reassigned, so every run evaluates the same
     * schedule; only the clock changes between calls. Elements need "hora" and "time" keys.
     */
    public final JSONArray dayHoras;
    /**
     * Night counterpart of dayHoras, read from the "night" key of the same "hora" object.
     */
    public final JSONArray nightHoras;
    /**
     * Background of dayCard0 as laid out, captured before run can recolour it, so the non-current
     * branch for slot 0 can restore the original colour.
     */
    private final ColorStateList dayCard0Background;

    /**
     * Throws JSONException before any view is looked up if horaJSON is not an object or lacks
     * "hora", "hora.day" or "hora.night". The expected shape is
     * {"hora":{"day":[...],"night":[...]}}. Nothing is drawn here; the caller has to invoke run to
     * populate the views.
     */
    public HoraSchedule(String horaJSON, View rootView, ChartFragment timeChecker) throws JSONException {
        this.rootView = rootView;
        this.timeChecker = timeChecker;
        // Only the "hora" object is read from the response; any other top-level keys are ignored.
        JSONObject respObject = new JSONObject(horaJSON);
        JSONObject horaObject = respObject.getJSONObject("hora");
        // getJSONArray throws if the value is missing or not an array, so a schedule with no night
        // list cannot construct this object at all.
        dayHoras = horaObject.getJSONArray("day");
        nightHoras = horaObject.getJSONArray("night");
        // findViewById returns null when an id is absent from rootView's layout. That null is
        // stored silently and only fails later, when run calls a setter on the matching slot.
        dayHoraLabel0 = rootView.findViewById(R.id.hora_name_day_0);
        dayHoraLabel1 = rootView.findViewById(R.id.hora_name_day_1);
        dayHoraLabel2 = rootView.findViewById(R.id.hora_name_day_2);
        dayHoraLabel3 = rootView.findViewById(R.id.hora_name_day_3);
        dayHoraLabel4 = rootView.findViewById(R.id.hora_name_day_4);
        dayHoraLabel5 = rootView.findViewById(R.id.hora_name_day_5);
        dayHoraLabel6 = rootView.findViewById(R.id.hora_name_day_6);
        dayHoraLabel7 = rootView.findViewById(R.id.hora_name_day_7);
        dayHoraLabel8 = rootView.findViewById(R.id.hora_name_day_8);
        dayHoraLabel9 = rootView.findViewById(R.id.hora_name_day_9);
        dayHoraLabel10 = rootView.findViewById(R.id.hora_name_day_10);
        dayHoraLabel11 = rootView.findViewById(R.id.hora_name_day_11);
        dayTimeRange0 = rootView.findViewById(R.id.hora_timerange_day_0);
        dayTimeRange1 = rootView.findViewById(R.id.hora_timerange_day_1);
        dayTimeRange2 = rootView.findViewById(R.id.hora_timerange_day_2);
        dayTimeRange3 = rootView.findViewById(R.id.hora_timerange_day_3);
        dayTimeRange4 = rootView.findViewById(R.id.hora_timerange_day_4);
        dayTimeRange5 = rootView.findViewById(R.id.hora_timerange_day_5);
        dayTimeRange6 = rootView.findViewById(R.id.hora_timerange_day_6);
        dayTimeRange7 = rootView.findViewById(R.id.hora_timerange_day_7);
        dayTimeRange8 = rootView.findViewById(R.id.hora_timerange_day_8);
        dayTimeRange9 = rootView.findViewById(R.id.hora_timerange_day_9);
        dayTimeRange10 = rootView.findViewById(R.id.hora_timerange_day_10);
        dayTimeRange11 = rootView.findViewById(R.id.hora_timerange_day_11);
        nightHoraLabel0 = rootView.findViewById(R.id.hora_name_night_0);
        nightHoraLabel1 = rootView.findViewById(R.id.hora_name_night_1);
        nightHoraLabel2 = rootView.findViewById(R.id.hora_name_night_2);
        nightHoraLabel3 = rootView.findViewById(R.id.hora_name_night_3);
        nightHoraLabel4 = rootView.findViewById(R.id.hora_name_night_4);
        nightHoraLabel5 = rootView.findViewById(R.id.hora_name_night_5);
        nightHoraLabel6 = rootView.findViewById(R.id.hora_name_night_6);
        nightHoraLabel7 = rootView.findViewById(R.id.hora_name_night_7);
        nightHoraLabel8 = rootView.findViewById(R.id.hora_name_night_8);
        nightHoraLabel9 = rootView.findViewById(R.id.hora_name_night_9);
        nightHoraLabel10 = rootView.findViewById(R.id.hora_name_night_10);
        nightHoraLabel11 = rootView.findViewById(R.id.hora_name_night_11);
        nightTimeRange0 = rootView.findViewById(R.id.hora_timerange_night_0);
        nightTimeRange1 = rootView.findViewById(R.id.hora_timerange_night_1);
        nightTimeRange2 = rootView.findViewById(R.id.hora_timerange_night_2);
        nightTimeRange3 = rootView.findViewById(R.id.hora_timerange_night_3);
        nightTimeRange4 = rootView.findViewById(R.id.hora_timerange_night_4);
        nightTimeRange5 = rootView.findViewById(R.id.hora_timerange_night_5);
        nightTimeRange6 = rootView.findViewById(R.id.hora_timerange_night_6);
        nightTimeRange7 = rootView.findViewById(R.id.hora_timerange_night_7);
        nightTimeRange8 = rootView.findViewById(R.id.hora_timerange_night_8);
        nightTimeRange9 = rootView.findViewById(R.id.hora_timerange_night_9);
        nightTimeRange10 = rootView.findViewById(R.id.hora_timerange_night_10);
        nightTimeRange11 = rootView.findViewById(R.id.hora_timerange_night_11);
        dayIndicator0 = rootView.findViewById(R.id.hora_indicator_day_0);
        dayIndicator1 = rootView.findViewById(R.id.hora_indicator_day_1);
        dayIndicator2 = rootView.findViewById(R.id.hora_indicator_day_2);
        dayIndicator3 = rootView.findViewById(R.id.hora_indicator_day_3);
        dayIndicator4 = rootView.findViewById(R.id.hora_indicator_day_4);
        dayIndicator5 = rootView.findViewById(R.id.hora_indicator_day_5);
        dayIndicator6 = rootView.findViewById(R.id.hora_indicator_day_6);
        dayIndicator7 = rootView.findViewById(R.id.hora_indicator_day_7);
        dayIndicator8 = rootView.findViewById(R.id.hora_indicator_day_8);
        dayIndicator9 = rootView.findViewById(R.id.hora_indicator_day_9);
        dayIndicator10 = rootView.findViewById(R.id.hora_indicator_day_10);
        dayIndicator11 = rootView.findViewById(R.id.hora_indicator_day_11);
        nightIndicator0 = rootView.findViewById(R.id.hora_indicator_night_0);
        nightIndicator1 = rootView.findViewById(R.id.hora_indicator_night_1);
        nightIndicator2 = rootView.findViewById(R.id.hora_indicator_night_2);
        nightIndicator3 = rootView.findViewById(R.id.hora_indicator_night_3);
        nightIndicator4 = rootView.findViewById(R.id.hora_indicator_night_4);
        nightIndicator5 = rootView.findViewById(R.id.hora_indicator_night_5);
        nightIndicator6 = rootView.findViewById(R.id.hora_indicator_night_6);
        nightIndicator7 = rootView.findViewById(R.id.hora_indicator_night_7);
        nightIndicator8 = rootView.findViewById(R.id.hora_indicator_night_8);
        nightIndicator9 = rootView.findViewById(R.id.hora_indicator_night_9);
        nightIndicator10 = rootView.findViewById(R.id.hora_indicator_night_10);
        nightIndicator11 = rootView.findViewById(R.id.hora_indicator_night_11);
        // dayCard0 must be assigned before the next line reads its background. A missing
        // day_hora_0 view makes the constructor throw NullPointerException here rather than later
        // in run.
        dayCard0 = rootView.findViewById(R.id.day_hora_0);
        // Read right after lookup, before run has ever changed the card. If this moved after a run
        // call, the captured value would be the highlight grey and the restore in run would keep
        // the card grey.
        dayCard0Background = dayCard0.getCardBackgroundColor();
        dayCard1 = rootView.findViewById(R.id.day_hora_1);
        dayCard2 = rootView.findViewById(R.id.day_hora_2);
        dayCard3 = rootView.findViewById(R.id.day_hora_3);
        dayCard4 = rootView.findViewById(R.id.day_hora_4);
        dayCard5 = rootView.findViewById(R.id.day_hora_5);
        dayCard6 = rootView.findViewById(R.id.day_hora_6);
        dayCard7 = rootView.findViewById(R.id.day_hora_7);
        dayCard8 = rootView.findViewById(R.id.day_hora_8);
        dayCard9 = rootView.findViewById(R.id.day_hora_9);
        dayCard10 = rootView.findViewById(R.id.day_hora_10);
        dayCard11 = rootView.findViewById(R.id.day_hora_11);
        nightCard0 = rootView.findViewById(R.id.night_hora_0);
        nightCard1 = rootView.findViewById(R.id.night_hora_1);
        nightCard2 = rootView.findViewById(R.id.night_hora_2);
        nightCard3 = rootView.findViewById(R.id.night_hora_3);
        nightCard4 = rootView.findViewById(R.id.night_hora_4);
        nightCard5 = rootView.findViewById(R.id.night_hora_5);
        nightCard6 = rootView.findViewById(R.id.night_hora_6);
        nightCard7 = rootView.findViewById(R.id.night_hora_7);
        nightCard8 = rootView.findViewById(R.id.night_hora_8);
        nightCard9 = rootView.findViewById(R.id.night_hora_9);
        nightCard10 = rootView.findViewById(R.id.night_hora_10);
        nightCard11 = rootView.findViewById(R.id.night_hora_11);
    }


    /**
     * Can be called any number of times. Each call recomputes every visible slot against the
     * current time, so repeated scheduling keeps the highlight moving from card to card.
     */
    @Override
    public void run() {
        // One Calendar instance is shared by both loops, so all 24 checks compare against the same
        // instant. A slot boundary passing mid-run therefore cannot make two cards look current or
        // none.
        Calendar calendar = Calendar.getInstance();
        try {
            // Index into dayHoras; it also selects which of the twelve day view sets the switch
            // writes to.
            int i = 0;

            // A hora is current when now is not before its start but is before its end;
            // the current one gets highlighted and made clickable.
            while (i < dayHoras.length()) {
                // getJSONObject throws JSONException if the element is not an object. That ends
                // the whole try block, leaving later day slots and all night slots as they were.
                JSONObject hora = dayHoras.getJSONObject(i);
                // Read once for the listener; the label below reads the same key again, so both
                // always hold the same text.
                final String horaName = hora.getString("hora");
                String timeArray;
                String[] timeArr;
                boolean isInHoraTime;
                // Only indices 0 to 11 have a case. Elements beyond the twelfth are fetched and
                // parsed but match no case and change nothing. With fewer than twelve elements,
                // the missing slots keep whatever text they already had.
                switch (i) {
                    case 0:
                        // "time" must be a string of at least four colon-separated parts: start
                        // hour, start minute, end hour, end minute.
                        timeArray = hora.getString("time");
                        // With a value such as "06:12:07:08", split gives ["06","12","07","08"],
                        // so the start is "06:12" and the end is "07:08". A value with fewer than
                        // three colons throws ArrayIndexOutOfBoundsException, which the
                        // JSONException catch does not handle.
                        timeArr = timeArray.split(":");
                        // The current time is built from HOUR_OF_DAY and MINUTE with no zero
                        // padding; 9:05 becomes "9:5". The single & evaluates both isBefore calls
                        // every time. A range whose end is earlier than its start can never pass
                        // this test, because no time is both at or after the start and before an
                        // earlier end.
                        isInHoraTime = (!ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[0] + ":" + timeArr[1]) & ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[2] + ":" + timeArr[3]));
                        // Several day slots could be marked at once only if their ranges overlap.
                        // Nothing in this loop stops after the first match.
                        if (isInHoraTime) {
                            dayIndicator0.setVisibility(View.VISIBLE);
                            // The grey is parsed from a hex string on every highlight. The same
                            // colour is used for day and night cards.
                            dayCard0.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // A new listener object replaces any earlier one on each run where
                            // this slot is current. It is given this HoraSchedule, the hora name
                            // and this slot's fixed integer, which is 10 for day slot 0.
                            dayCard0.setOnClickListener(new ProfileItemClickAction(this, horaName, 10));
                        } else {
                            // Slot 0's non-current branch undoes all three highlight steps. It
                            // hides the indicator, restores the background captured in the
                            // constructor and removes the listener, so the card stops responding
                            // to clicks.
                            dayIndicator0.setVisibility(View.GONE);
                            dayCard0.setCardBackgroundColor(dayCard0Background);
                            dayCard0.setOnClickListener(null);
                        }
                        // The text is rebuilt from the split parts rather than copied from the
                        // JSON, so "06:12:07:08" is shown as "06:12 - 07:08" whatever separators
                        // sit between the pairs.
                        dayTimeRange0.setText(timeArr[0] + ":" + timeArr[1] + " - " + timeArr[2] + ":" + timeArr[3]);
                        // Written after the highlight logic. A JSONException on an earlier line of
                        // this slot therefore leaves both the name and the range text unchanged.
                        dayHoraLabel0.setText(hora.getString("hora"));
                        break;
                    // Slots 1 to 11 follow the same steps as slot 0, differing in the view fields
                    // they touch and the integer given to the listener.
                    case 1:
                        timeArray = hora.getString("time");
                        timeArr = timeArray.split(":");
                        // Same instant and same start/end rule as slot 0. Each case re-reads
                        // calendar, but the Calendar object is not changed between reads, so the
                        // values match.
                        isInHoraTime = (!ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[0] + ":" + timeArr[1]) & ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[2] + ":" + timeArr[3]));
                        if (isInHoraTime) {
                            dayIndicator1.setVisibility(View.VISIBLE);
                            dayCard1.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Slot 1 passes 16. Slots 1 through 8 pass 16 through 23 in order.
                            dayCard1.setOnClickListener(new ProfileItemClickAction(this, horaName, 16));
                        } else {
                            // In this slot and the following day and night slots, the non-current
                            // branch hides the indicator. It makes no change to the card's
                            // background or listener.
                            dayIndicator1.setVisibility(View.GONE);
                        }
                        // Same "start - end" formatting as slot 0; every slot in both loops uses
                        // this pattern.
                        dayTimeRange1.setText(timeArr[0] + ":" + timeArr[1] + " - " + timeArr[2] + ":" + timeArr[3]);
                        dayHoraLabel1.setText(hora.getString("hora"));
                        break;
                    case 2:
                        timeArray = hora.getString("time");
                        timeArr = timeArray.split(":");
                        isInHoraTime = (!ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[0] + ":" + timeArr[1]) & ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[2] + ":" + timeArr[3]));
                        if (isInHoraTime) {
                            dayIndicator2.setVisibility(View.VISIBLE);
                            dayCard2.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Slot 2 passes 17, one more than slot 1.
                            dayCard2.setOnClickListener(new ProfileItemClickAction(this, horaName, 17));
                        } else {
                            dayIndicator2.setVisibility(View.GONE);
                        }
                        dayTimeRange2.setText(timeArr[0] + ":" + timeArr[1] + " - " + timeArr[2] + ":" + timeArr[3]);
                        dayHoraLabel2.setText(hora.getString("hora"));
                        break;
                    case 3:
                        timeArray = hora.getString("time");
                        timeArr = timeArray.split(":");
                        isInHoraTime = (!ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[0] + ":" + timeArr[1]) & ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[2] + ":" + timeArr[3]));
                        if (isInHoraTime) {
                            dayIndicator3.setVisibility(View.VISIBLE);
                            dayCard3.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Slot 3 passes 18.
                            dayCard3.setOnClickListener(new ProfileItemClickAction(this, horaName, 18));
                        } else {
                            dayIndicator3.setVisibility(View.GONE);
                        }
                        dayTimeRange3.setText(timeArr[0] + ":" + timeArr[1] + " - " + timeArr[2] + ":" + timeArr[3]);
                        dayHoraLabel3.setText(hora.getString("hora"));
                        break;
                    case 4:
                        timeArray = hora.getString("time");
                        timeArr = timeArray.split(":");
                        isInHoraTime = (!ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[0] + ":" + timeArr[1]) & ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[2] + ":" + timeArr[3]));
                        if (isInHoraTime) {
                            dayIndicator4.setVisibility(View.VISIBLE);
                            dayCard4.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Slot 4 passes 19.
                            dayCard4.setOnClickListener(new ProfileItemClickAction(this, horaName, 19));
                        } else {
                            dayIndicator4.setVisibility(View.GONE);
                        }
                        dayTimeRange4.setText(timeArr[0] + ":" + timeArr[1] + " - " + timeArr[2] + ":" + timeArr[3]);
                        dayHoraLabel4.setText(hora.getString("hora"));
                        break;
                    case 5:
                        timeArray = hora.getString("time");
                        timeArr = timeArray.split(":");
                        isInHoraTime = (!ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[0] + ":" + timeArr[1]) & ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[2] + ":" + timeArr[3]));
                        if (isInHoraTime) {
                            dayIndicator5.setVisibility(View.VISIBLE);
                            dayCard5.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Slot 5 passes 20.
                            dayCard5.setOnClickListener(new ProfileItemClickAction(this, horaName, 20));
                        } else {
                            dayIndicator5.setVisibility(View.GONE);
                        }
                        dayTimeRange5.setText(timeArr[0] + ":" + timeArr[1] + " - " + timeArr[2] + ":" + timeArr[3]);
                        dayHoraLabel5.setText(hora.getString("hora"));
                        break;
                    case 6:
                        timeArray = hora.getString("time");
                        timeArr = timeArray.split(":");
                        isInHoraTime = (!ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[0] + ":" + timeArr[1]) & ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[2] + ":" + timeArr[3]));
                        if (isInHoraTime) {
                            dayIndicator6.setVisibility(View.VISIBLE);
                            dayCard6.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Slot 6 passes 21.
                            dayCard6.setOnClickListener(new ProfileItemClickAction(this, horaName, 21));
                        } else {
                            dayIndicator6.setVisibility(View.GONE);
                        }
                        dayTimeRange6.setText(timeArr[0] + ":" + timeArr[1] + " - " + timeArr[2] + ":" + timeArr[3]);
                        dayHoraLabel6.setText(hora.getString("hora"));
                        break;
                    case 7:
                        timeArray = hora.getString("time");
                        timeArr = timeArray.split(":");
                        isInHoraTime = (!ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[0] + ":" + timeArr[1]) & ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[2] + ":" + timeArr[3]));
                        if (isInHoraTime) {
                            dayIndicator7.setVisibility(View.VISIBLE);
                            dayCard7.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Slot 7 passes 22.
                            dayCard7.setOnClickListener(new ProfileItemClickAction(this, horaName, 22));
                        } else {
                            dayIndicator7.setVisibility(View.GONE);
                        }
                        dayTimeRange7.setText(timeArr[0] + ":" + timeArr[1] + " - " + timeArr[2] + ":" + timeArr[3]);
                        dayHoraLabel7.setText(hora.getString("hora"));
                        break;
                    case 8:
                        timeArray = hora.getString("time");
                        timeArr = timeArray.split(":");
                        isInHoraTime = (!ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[0] + ":" + timeArr[1]) & ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[2] + ":" + timeArr[3]));
                        if (isInHoraTime) {
                            dayIndicator8.setVisibility(View.VISIBLE);
                            dayCard8.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Slot 8 passes 23, the last of the run that started at 16 for slot 1.
                            dayCard8.setOnClickListener(new ProfileItemClickAction(this, horaName, 23));
                        } else {
                            dayIndicator8.setVisibility(View.GONE);
                        }
                        dayTimeRange8.setText(timeArr[0] + ":" + timeArr[1] + " - " + timeArr[2] + ":" + timeArr[3]);
                        dayHoraLabel8.setText(hora.getString("hora"));
                        break;
                    case 9:
                        timeArray = hora.getString("time");
                        timeArr = timeArray.split(":");
                        isInHoraTime = (!ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[0] + ":" + timeArr[1]) & ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[2] + ":" + timeArr[3]));
                        if (isInHoraTime) {
                            dayIndicator9.setVisibility(View.VISIBLE);
                            dayCard9.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Slot 9 passes 0, and slots 10 and 11 pass 1 and 2. The day integers
                            // are therefore 10, 16 to 23, then 0 to 2.
                            dayCard9.setOnClickListener(new ProfileItemClickAction(this, horaName, 0));
                        } else {
                            dayIndicator9.setVisibility(View.GONE);
                        }
                        dayTimeRange9.setText(timeArr[0] + ":" + timeArr[1] + " - " + timeArr[2] + ":" + timeArr[3]);
                        dayHoraLabel9.setText(hora.getString("hora"));
                        break;
                    case 10:
                        timeArray = hora.getString("time");
                        timeArr = timeArray.split(":");
                        isInHoraTime = (!ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[0] + ":" + timeArr[1]) & ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[2] + ":" + timeArr[3]));
                        if (isInHoraTime) {
                            dayIndicator10.setVisibility(View.VISIBLE);
                            dayCard10.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Slot 10 passes 1.
                            dayCard10.setOnClickListener(new ProfileItemClickAction(this, horaName, 1));
                        } else {
                            dayIndicator10.setVisibility(View.GONE);
                        }
                        dayTimeRange10.setText(timeArr[0] + ":" + timeArr[1] + " - " + timeArr[2] + ":" + timeArr[3]);
                        dayHoraLabel10.setText(hora.getString("hora"));
                        break;
                    case 11:
                        timeArray = hora.getString("time");
                        timeArr = timeArray.split(":");
                        isInHoraTime = (!ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[0] + ":" + timeArr[1]) & ChartFragment.isBefore(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), timeArr[2] + ":" + timeArr[3]));
                        if (isInHoraTime) {
                            dayIndicator11.setVisibility(View.VISIBLE);
                            dayCard11.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Slot 11 passes 2, the last day integer.
                            dayCard11.setOnClickListener(new ProfileItemClickAction(this, horaName, 2));
                        } else {
                            dayIndicator11.setVisibility(View.GONE);
                        }
                        dayTimeRange11.setText(timeArr[0] + ":" + timeArr[1] + " - " + timeArr[2] + ":" + timeArr[3]);
                        // Last day slot handled; any further elements of dayHoras only advance i
                        // below.
                        dayHoraLabel11.setText(hora.getString("hora"));
                        break;
                }
                // Incremented after the switch whatever index was matched, so an unmatched index
                // above 11 still moves the loop forward.
                i++;
            }

            // This loop repeats the day logic slot by slot, using the same instant from calendar,
            // except that a night range may run over midnight. If the day loop threw, this loop
            // never runs.
            for(int i1 = 0; i1 < nightHoras.length(); i1++){
                // Same element shape as the day array: an object with "hora" and a four-part
                // "time" string.
                JSONObject nightHora = nightHoras.getJSONObject(i1);
                String horaName = nightHora.getString("hora");
                String timeArray;
                String[] times;
                boolean isInHoraTime;
                // Like the day switch, only indices 0 to 11 reach a view. Extra night elements are
                // read and then ignored.
                switch(i1){
                    case 0:
                        timeArray = nightHora.getString("time");
                        times = timeArray.split(":");
                        // Delegates to inNightRange so a range such as 23:40 to 00:50 can still
                        // match. The day loop inlines the plain test instead of calling this
                        // helper.
                        isInHoraTime = inNightRange(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), times[0] + ":" + times[1], times[2] + ":" + times[3]);
                        if(isInHoraTime){
                            nightIndicator0.setVisibility(View.VISIBLE);
                            nightCard0.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Night slot 0 passes 3. Night slots 0 through 6 pass 3 through 9 in
                            // order.
                            nightCard0.setOnClickListener(new ProfileItemClickAction(this, horaName, 3));
                        } else {
                            nightIndicator0.setVisibility(View.GONE);
                        }
                        // Shown exactly as stored. A wrapping range reads, for example, "23:40 -
                        // 00:50", with no marker that it ends on the next day.
                        nightTimeRange0.setText(times[0] + ":" + times[1] + " - " + times[2] + ":" + times[3]);
                        nightHoraLabel0.setText(nightHora.getString("hora"));
                        break;
                    case 1:
                        timeArray = nightHora.getString("time");
                        times = timeArray.split(":");
                        isInHoraTime = inNightRange(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), times[0] + ":" + times[1], times[2] + ":" + times[3]);
                        if(isInHoraTime){
                            nightIndicator1.setVisibility(View.VISIBLE);
                            nightCard1.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Night slot 1 passes 4.
                            nightCard1.setOnClickListener(new ProfileItemClickAction(this, horaName, 4));
                        } else {
                            nightIndicator1.setVisibility(View.GONE);
                        }
                        nightTimeRange1.setText(times[0] + ":" + times[1] + " - " + times[2] + ":" + times[3]);
                        nightHoraLabel1.setText(nightHora.getString("hora"));
                        break;
                    case 2:
                        timeArray = nightHora.getString("time");
                        times = timeArray.split(":");
                        isInHoraTime = inNightRange(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), times[0] + ":" + times[1], times[2] + ":" + times[3]);
                        if(isInHoraTime){
                            nightIndicator2.setVisibility(View.VISIBLE);
                            nightCard2.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Night slot 2 passes 5.
                            nightCard2.setOnClickListener(new ProfileItemClickAction(this, horaName, 5));
                        } else {
                            nightIndicator2.setVisibility(View.GONE);
                        }
                        nightTimeRange2.setText(times[0] + ":" + times[1] + " - " + times[2] + ":" + times[3]);
                        nightHoraLabel2.setText(nightHora.getString("hora"));
                        break;
                    case 3:
                        timeArray = nightHora.getString("time");
                        times = timeArray.split(":");
                        isInHoraTime = inNightRange(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), times[0] + ":" + times[1], times[2] + ":" + times[3]);
                        if(isInHoraTime){
                            nightIndicator3.setVisibility(View.VISIBLE);
                            nightCard3.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Night slot 3 passes 6.
                            nightCard3.setOnClickListener(new ProfileItemClickAction(this, horaName, 6));
                        } else {
                            nightIndicator3.setVisibility(View.GONE);
                        }
                        nightTimeRange3.setText(times[0] + ":" + times[1] + " - " + times[2] + ":" + times[3]);
                        nightHoraLabel3.setText(nightHora.getString("hora"));
                        break;
                    case 4:
                        timeArray = nightHora.getString("time");
                        times = timeArray.split(":");
                        isInHoraTime = inNightRange(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), times[0] + ":" + times[1], times[2] + ":" + times[3]);
                        if(isInHoraTime){
                            nightIndicator4.setVisibility(View.VISIBLE);
                            nightCard4.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Night slot 4 passes 7.
                            nightCard4.setOnClickListener(new ProfileItemClickAction(this, horaName, 7));
                        } else {
                            nightIndicator4.setVisibility(View.GONE);
                        }
                        nightTimeRange4.setText(times[0] + ":" + times[1] + " - " + times[2] + ":" + times[3]);
                        nightHoraLabel4.setText(nightHora.getString("hora"));
                        break;
                    case 5:
                        timeArray = nightHora.getString("time");
                        times = timeArray.split(":");
                        isInHoraTime = inNightRange(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), times[0] + ":" + times[1], times[2] + ":" + times[3]);
                        if(isInHoraTime){
                            nightIndicator5.setVisibility(View.VISIBLE);
                            nightCard5.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Night slot 5 passes 8.
                            nightCard5.setOnClickListener(new ProfileItemClickAction(this, horaName, 8));
                        } else {
                            nightIndicator5.setVisibility(View.GONE);
                        }
                        nightTimeRange5.setText(times[0] + ":" + times[1] + " - " + times[2] + ":" + times[3]);
                        nightHoraLabel5.setText(nightHora.getString("hora"));
                        break;
                    case 6:
                        timeArray = nightHora.getString("time");
                        times = timeArray.split(":");
                        isInHoraTime = inNightRange(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), times[0] + ":" + times[1], times[2] + ":" + times[3]);
                        if(isInHoraTime){
                            nightIndicator6.setVisibility(View.VISIBLE);
                            nightCard6.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Night slot 6 passes 9.
                            nightCard6.setOnClickListener(new ProfileItemClickAction(this, horaName, 9));
                        } else {
                            nightIndicator6.setVisibility(View.GONE);
                        }
                        nightTimeRange6.setText(times[0] + ":" + times[1] + " - " + times[2] + ":" + times[3]);
                        nightHoraLabel6.setText(nightHora.getString("hora"));
                        break;
                    case 7:
                        timeArray = nightHora.getString("time");
                        times = timeArray.split(":");
                        isInHoraTime = inNightRange(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), times[0] + ":" + times[1], times[2] + ":" + times[3]);
                        if(isInHoraTime){
                            nightIndicator7.setVisibility(View.VISIBLE);
                            nightCard7.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Night slot 7 passes 11, not 10, because 10 goes to day slot 0.
                            // Across both loops, each integer from 0 to 23 is passed by exactly
                            // one slot.
                            nightCard7.setOnClickListener(new ProfileItemClickAction(this, horaName, 11));
                        } else {
                            nightIndicator7.setVisibility(View.GONE);
                        }
                        nightTimeRange7.setText(times[0] + ":" + times[1] + " - " + times[2] + ":" + times[3]);
                        nightHoraLabel7.setText(nightHora.getString("hora"));
                        break;
                    case 8:
                        timeArray = nightHora.getString("time");
                        times = timeArray.split(":");
                        isInHoraTime = inNightRange(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), times[0] + ":" + times[1], times[2] + ":" + times[3]);
                        if(isInHoraTime){
                            nightIndicator8.setVisibility(View.VISIBLE);
                            nightCard8.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Night slot 8 passes 12.
                            nightCard8.setOnClickListener(new ProfileItemClickAction(this, horaName, 12));
                        } else {
                            nightIndicator8.setVisibility(View.GONE);
                        }
                        nightTimeRange8.setText(times[0] + ":" + times[1] + " - " + times[2] + ":" + times[3]);
                        nightHoraLabel8.setText(nightHora.getString("hora"));
                        break;
                    case 9:
                        timeArray = nightHora.getString("time");
                        times = timeArray.split(":");
                        isInHoraTime = inNightRange(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), times[0] + ":" + times[1], times[2] + ":" + times[3]);
                        if(isInHoraTime) {
                            nightIndicator9.setVisibility(View.VISIBLE);
                            nightCard9.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Night slot 9 passes 13.
                            nightCard9.setOnClickListener(new ProfileItemClickAction(this, horaName, 13));
                        } else {
                            nightIndicator9.setVisibility(View.GONE);
                        }
                        nightTimeRange9.setText(times[0] + ":" + times[1] + " - " + times[2] + ":" + times[3]);
                        nightHoraLabel9.setText(nightHora.getString("hora"));
                        break;
                    case 10:
                        timeArray = nightHora.getString("time");
                        times = timeArray.split(":");
                        isInHoraTime = inNightRange(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), times[0] + ":" + times[1], times[2] + ":" + times[3]);
                        if(isInHoraTime) {
                            nightIndicator10.setVisibility(View.VISIBLE);
                            nightCard10.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Night slot 10 passes 14.
                            nightCard10.setOnClickListener(new ProfileItemClickAction(this, horaName, 14));
                        } else {
                            nightIndicator10.setVisibility(View.GONE);
                        }
                        nightTimeRange10.setText(times[0] + ":" + times[1] + " - " + times[2] + ":" + times[3]);
                        nightHoraLabel10.setText(nightHora.getString("hora"));
                        break;
                    case 11:
                        timeArray = nightHora.getString("time");
                        times = timeArray.split(":");
                        isInHoraTime = inNightRange(timeChecker, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE), times[0] + ":" + times[1], times[2] + ":" + times[3]);
                        if(isInHoraTime) {
                            nightIndicator11.setVisibility(View.VISIBLE);
                            nightCard11.setCardBackgroundColor(Color.parseColor("#f2f2f2"));
                            // Night slot 11 passes 15, completing the 3 to 9 and 11 to 15 night
                            // sequence.
                            nightCard11.setOnClickListener(new ProfileItemClickAction(this, horaName, 15));
                        } else {
                            nightIndicator11.setVisibility(View.GONE);
                        }
                        nightTimeRange11.setText(times[0] + ":" + times[1] + " - " + times[2] + ":" + times[3]);
                        nightHoraLabel11.setText(nightHora.getString("hora"));
                        break;
                }
            }

        } catch(JSONException e) {
            // The failure is only printed to the stack trace. run returns normally and the caller
            // gets no signal that the schedule was partly applied.
            e.printStackTrace();
        }
    }

    // A night range whose end is earlier than its start runs over midnight, so now is in it when it
    // is not before the start or is before the end.
    private static boolean inNightRange(ChartFragment timeChecker, String now, String start, String end) {
        // True when the end sorts before the start, which is how a range crossing midnight is
        // detected. A range with equal start and end is not treated as wrapping here.
        if (ChartFragment.isBefore(timeChecker, end, start)) {
            // Wrapping case: OR, because now lies either in the late part or in the early part
            // after midnight. For start 23:40 and end 00:50, now at 23:50 passes the first test
            // and now at 0:20 passes the second, when isBefore orders clock times.
            return !ChartFragment.isBefore(timeChecker, now, start) | ChartFragment.isBefore(timeChecker, now, end);
        }
        // Non-wrapping case: identical to the day rule, at or after the start and before the end.
        // The single & again evaluates both isBefore calls.
        return !ChartFragment.isBefore(timeChecker, now, start) & ChartFragment.isBefore(timeChecker, now, end);
    }
}
