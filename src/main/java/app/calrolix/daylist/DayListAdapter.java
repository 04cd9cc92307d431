/*
 * Binds a list of DayItem rows into RecyclerView cards. Each card shows its date text as the title
 * and a subtitle joined from up to five names according to formatType, with a bracketed label
 * added for known names. onCreateViewHolder saves each card's original colours in view tags, and
 * onBindViewHolder restores them first. When highlighting is on, onBindViewHolder then decides
 * whether to paint the row as the first one dated today or later. The highlight state lives in
 * adapter fields shared by every bind, so the result depends on the order in which rows are bound.
 */
package app.calrolix.daylist;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.CalrolixAppHelper;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

import android.view.LayoutInflater;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class DayListAdapter extends RecyclerView.Adapter {

    /**
     * Both counters only grow and are never reset, so each path picks at most one row per adapter,
     * in bind order rather than list order; that row (highlightedItem) is highlighted again
     * whenever it is bound again.
     */
    public int matchCount;

    /**
     * Counts qualifying rows whose text fails the strict dd-MM-yyyy HH:mm parse, such as date-only
     * text; matchCount counts the rows that pass it.
     */
    public int firstMatchCount;
    /**
     * These are fields. A failed parse clears startDate, and compareTo then throws inside the
     * catch, so that row is not highlighted.
     */
    public Date startDate;
    /**
     * Today at midnight, got by formatting the current time as dd-MM-yyyy and parsing it back, so
     * the comparison ignores the time of day.
     */
    public Date currentDate;

    /**
     * Set at construction; when false, onBindViewHolder skips all date work and only sets the
     * texts.
     */
    public final boolean highlightEnabled;

    public final Context context;

    /**
     * Raw list; each element is cast to DayItem when bound, so an element of any other type fails
     * with ClassCastException.
     */
    public final ArrayList items;

    public final DayItem highlightedItem = new DayItem();

    /**
     * Turns highlighting on.
     */
    public DayListAdapter(Activity activity, ArrayList items) {
        this.highlightEnabled = true;
        this.context = activity;
        this.items = items;
    }

    // Bracketed meaning of a Yogini name in Hindi or English, or null for any other text
    public final String getSpecialDayLabel(String name) {
        // Trimmed so padded names still match. name must not be null.
        String trimmedText = name.trim();
        Context context = this.context;
        switch (trimmedText) {
            case "उल्का":
            case "Ulka":
                return "(" + context.getResources().getString(2132018746) + ")";
            case "धान्य":
            case "Dhanya":
                return "(" + context.getResources().getString(2132017939) + ")";
            case "मंगला":
            case "Mangla":
                return "(" + context.getResources().getString(2132018185) + ")";
            case "संकटा":
            case "Sankata":
                // Sankata is the one name whose label joins two strings, with a hyphen between
                // them.
                return "(" + context.getResources().getString(2132018676) + "-" + context.getResources().getString(2132017952) + ")";
            case "भद्रिका":
            case "Bhadrika":
                return "(" + context.getResources().getString(2132018167) + ")";
            case "पिंगला":
            case "Pingla":
                return "(" + context.getResources().getString(2132019352) + ")";
            case "सिद्धि":
            case "Siddha":
                return "(" + context.getResources().getString(2132019540) + ")";
            case "भ्रामरी":
            case "Bhramari":
                return "(" + context.getResources().getString(2132018089) + ")";
            default:
                return null;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates DayViewHolder instances.
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        DayItem dayItem = (DayItem) this.items.get(position);
        AvenirText titleView = dayViewHolder.titleView;
        CardView cardView = dayViewHolder.cardView;
        AvenirText subtitleView = dayViewHolder.subtitleView;
        DateFormat dateFormat;
        String dateText = dayItem.dateText;
        String fifth = dayItem.fifth;
        String fourth = dayItem.fourth;
        String third = dayItem.third;
        String second = dayItem.second;
        String first = dayItem.first;
        titleView.setText(dateText);
        // A recycled row gets its own colours back before it may be highlighted again
        cardView.setBackground((Drawable) cardView.getTag());
        titleView.setTextColor((ColorStateList) titleView.getTag());
        subtitleView.setTextColor((ColorStateList) subtitleView.getTag());
        // Highlights the first bound item whose date is today or later
        highlight:
        if (this.highlightEnabled) {
            try {
                // The default lenient parse reads only a leading dd-MM-yyyy, so 05-03-2024 10:30
                // yields midnight of 05-03-2024, and a day such as 32-01-2024 rolls over into
                // February.
                dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                String format = dateFormat.format(Calendar.getInstance().getTime());
                this.startDate = dateFormat.parse(dateText);
                this.currentDate = dateFormat.parse(format);
            } catch (ParseException e) {
                this.startDate = null;
                e.printStackTrace();
            }
            // Blank text skips the strict check and reaches the block below, where its null
            // startDate makes compareTo throw into the catch, so a blank row is not highlighted.
            if (!dateText.trim().equals("")) {
                dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                // Strict parsing rejects rolled-over values and requires the time part, which is
                // what separates date-only text from date-and-time text here.
                dateFormat.setLenient(false);
                try {
                    dateFormat.parse(dateText);
                    System.out.println(dateText + " is valid date format");
                } catch (ParseException invalidFormat) {
                    System.out.println(dateText + " is Invalid Date format");
                    try {
                        // Example: with today 05-03-2024, a row dated 04-03-2024 is skipped, while
                        // 05-03-2024 or later is counted; only the first counted bind, or a later
                        // rebind of that position, is painted.
                        if (this.startDate.compareTo(this.currentDate) >= 0) {
                            this.firstMatchCount++;
                            if (this.firstMatchCount == 1 || this.highlightedItem.position == position) {
                                this.highlightedItem.position = position;
                                cardView.setBackgroundColor(Color.parseColor("#e1fbe5"));
                                titleView.setTextColor(Color.parseColor("#02bc51"));
                                subtitleView.setTextColor(Color.parseColor("#02bc51"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Text without a time part is counted separately from the check below
                    break highlight;
                }
            }
            try {
                // Reached for text that passed the strict parse, or for blank text, whose null
                // startDate throws here.
                if (this.startDate.compareTo(this.currentDate) >= 0) {
                    this.matchCount++;
                    if (this.matchCount == 1 || this.highlightedItem.position == position) {
                        this.highlightedItem.position = position;
                        cardView.setBackgroundColor(Color.parseColor("#e1fbe5"));
                        titleView.setTextColor(Color.parseColor("#02bc51"));
                        subtitleView.setTextColor(Color.parseColor("#02bc51"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only a string equal to hi, ignoring case, selects the Hindi layouts; a longer tag such
        // as hi_IN takes the other branch.
        String languageCode = CalrolixAppHelper.getLocale(this.context).toString();
        switch (dayItem.formatType) {
            case 0:
                // Example: Ulka becomes Ulka followed by its bracketed label, while a name without
                // a label is shown unchanged.
                if (getSpecialDayLabel(first) == null) {
                    subtitleView.setText(first);
                    return;
                }
                subtitleView.setText(new StringBuilder().append(first).append(" ").append(getSpecialDayLabel(first)).toString());
                return;
            case 1:
                // Hindi keeps the full names; otherwise the first name is cut to two characters,
                // and a name shorter than two throws StringIndexOutOfBoundsException. The second
                // name's label is added only when the first name has one, so Ulka and Dhanya give
                // Ul (label)/Dhanya (label).
                subtitleView.setText(languageCode.equalsIgnoreCase("hi") ? getSpecialDayLabel(first) == null ? first + "/" + second : new StringBuilder().append(first).append(" ").append(getSpecialDayLabel(first)).append("/").append(second).append(getSpecialDayLabel(second) == null ? "" : " " + getSpecialDayLabel(second)).toString() : getSpecialDayLabel(first) == null ? new StringBuilder().append(first.substring(0, 2)).append("/").append(second).toString() : new StringBuilder().append(first.substring(0, 2)).append(" ").append(getSpecialDayLabel(first)).append("/").append(second).append(getSpecialDayLabel(second) == null ? "" : " " + getSpecialDayLabel(second)).toString());
                return;
            case 2:
                // Formats 2 to 4 add no labels; outside Hindi every name but the last is cut to
                // two characters, so Ulka, Dhanya and Mangla give Ul/Dh/Mangla.
                subtitleView.setText(languageCode.equalsIgnoreCase("hi") ? first + "/" + second + "/" + third : first.substring(0, 2) + "/" + second.substring(0, 2) + "/" + third);
                return;
            case 3:
                String separator = "/";
                subtitleView.setText(languageCode.equalsIgnoreCase("hi") ? first + "/" + second + "/" + third + separator + fourth : first.substring(0, 2) + "/" + second.substring(0, 2) + "/" + third.substring(0, 2) + separator + fourth);
                return;
            case 4:
                subtitleView.setText(languageCode.equalsIgnoreCase("hi") ? first + "/" + second + "/" + third + "/" + fourth + "/" + fifth : first.substring(0, 2) + "/" + second.substring(0, 2) + "/" + third.substring(0, 2) + "/" + fourth.substring(0, 2) + "/" + fifth);
                return;
            // Any other formatType leaves the subtitle text as it was.
            default:
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131625729, viewGroup, false);
        DayViewHolder dayViewHolder = new DayViewHolder(view);
        dayViewHolder.titleView = (AvenirText) view.findViewById(R.id.btn_title);
        dayViewHolder.subtitleView = (AvenirText) view.findViewById(R.id.btn_subtitle);
        dayViewHolder.cardView = (CardView) view.findViewById(R.id.btn_container);
        // The row's own colours, put back by onBindViewHolder
        dayViewHolder.cardView.setTag(dayViewHolder.cardView.getBackground());
        dayViewHolder.titleView.setTag(dayViewHolder.titleView.getTextColors());
        dayViewHolder.subtitleView.setTag(dayViewHolder.subtitleView.getTextColors());
        return dayViewHolder;
    }

    /**
     * Lets the caller turn the today-or-later highlight off.
     */
    public DayListAdapter(Activity activity, ArrayList items, boolean highlightEnabled) {
        this.context = activity;
        this.items = items;
        this.highlightEnabled = highlightEnabled;
    }
}
