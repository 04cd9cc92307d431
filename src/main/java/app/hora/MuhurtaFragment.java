/*
 * Shows a muhurta timetable split into day and night sections inside a host activity of type
 * NewPanchang, and fills it from a remote API. onCreateView inflates the layout and checks that
 * every required child view is present, building a ChaughadiyaBinding or throwing with the
 * resource name of the first missing one. onViewCreated then creates the ResultHandler, reads the
 * date and place from the host, wires the two tab buttons and the card, and calls loadMuhurta
 * last. The API client calls back onSuccess or onFailure, and both hand their outcome to the
 * ResultHandler as a Message (what 100 carrying plain text, or 101 with no payload) rather than
 * touching views directly.
 */
package app.hora;

import app.binding.ChaughadiyaBinding;

import app.astro.handlers.ResultHandler;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.astro.api.ApiCallback;
import app.astro.api.ApiClient;
import app.astro.api.ApiConfig;
import app.astro.api.ApiResponse;

import app.bitmap.CalrolixAppHelper;

import request.RequestParams;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.ClickHandler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Implements ApiCallback so that ApiClient.enqueue can report back to this fragment. The host
 * activity must be a NewPanchang, because onViewCreated and loadMuhurta both cast getActivity() to
 * it and would throw ClassCastException otherwise.
 */
public class MuhurtaFragment extends Fragment implements ApiCallback {

    /**
     * Host activity after the cast in onViewCreated; its day, month, year and placeName fill the
     * header, and month is treated as zero-based there.
     */
    public NewPanchang panchang;
    /**
     * Day and night sub-section containers, looked up in onViewCreated from day_sub_section and
     * night_sub_section; they are public, so code outside this class can reach them.
     */
    public LinearLayout topSection;
    public LinearLayout bottomSection;
    /**
     * The md_1 card; onViewCreated routes its clicks to a ClickHandler.
     */
    public CardView chaughadiyaCard;
    /**
     * Header views looked up from current_date and location, set once in onViewCreated to the
     * formatted date and the place name.
     */
    public AvenirText dateText;
    public AvenirText infoText;
    /**
     * Receives every API result as a Message. It is created in onViewCreated before loadMuhurta
     * runs, so the callbacks always have a target once a request is in flight.
     */
    public ResultHandler resultHandler;

    /**
     * Set only when every lookup in onCreateView succeeds; it stays null until then, and also if
     * inflation throws.
     */
    public ChaughadiyaBinding binding;

    /**
     * Static accessor for the binding field; it returns null if called before onCreateView has
     * finished successfully.
     */
    public static ChaughadiyaBinding getBinding(MuhurtaFragment fragment) {
        return fragment.binding;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view that this method
        // returns.
        View root = inflater.inflate(R.layout.chaughadiya, container, false);
        // Holds the id being checked at each step, so after a break the code below knows which
        // view was missing.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw at its end. A
        // successful pass returns from inside the block, so the code after it runs only after a
        // break.
        missingId:
        {
            // The order of these checks decides which id is reported when several are missing,
            // because the first null stops the scan.
            id = R.id.day_sub_section;
            LinearLayout daySubSection = ViewBindings.findChildViewById(root, id);
            if (daySubSection == null) {
                break missingId;
            }

            id = R.id.day_card_1;
            CardView dayCard1 = ViewBindings.findChildViewById(root, id);
            if (dayCard1 == null) {
                break missingId;
            }

            id = R.id.day_card_2;
            CardView dayCard2 = ViewBindings.findChildViewById(root, id);
            if (dayCard2 == null) {
                break missingId;
            }

            id = R.id.day_card_3;
            CardView dayCard3 = ViewBindings.findChildViewById(root, id);
            if (dayCard3 == null) {
                break missingId;
            }

            id = R.id.day_card_4;
            CardView dayCard4 = ViewBindings.findChildViewById(root, id);
            if (dayCard4 == null) {
                break missingId;
            }

            id = R.id.day_card_5;
            CardView dayCard5 = ViewBindings.findChildViewById(root, id);
            if (dayCard5 == null) {
                break missingId;
            }

            id = R.id.day_card_6;
            CardView dayCard6 = ViewBindings.findChildViewById(root, id);
            if (dayCard6 == null) {
                break missingId;
            }

            id = R.id.day_card_7;
            CardView dayCard7 = ViewBindings.findChildViewById(root, id);
            if (dayCard7 == null) {
                break missingId;
            }

            id = R.id.day_card_8;
            CardView dayCard8 = ViewBindings.findChildViewById(root, id);
            if (dayCard8 == null) {
                break missingId;
            }

            // The night half repeats the day half's pattern: a container, then eight night cards.
            id = R.id.night_sub_section;
            LinearLayout nightSubSection = ViewBindings.findChildViewById(root, id);
            if (nightSubSection == null) {
                break missingId;
            }

            id = R.id.night_card_1;
            CardView nightCard1 = ViewBindings.findChildViewById(root, id);
            if (nightCard1 == null) {
                break missingId;
            }

            id = R.id.night_card_2;
            CardView nightCard2 = ViewBindings.findChildViewById(root, id);
            if (nightCard2 == null) {
                break missingId;
            }

            id = R.id.night_card_3;
            CardView nightCard3 = ViewBindings.findChildViewById(root, id);
            if (nightCard3 == null) {
                break missingId;
            }

            id = R.id.night_card_4;
            CardView nightCard4 = ViewBindings.findChildViewById(root, id);
            if (nightCard4 == null) {
                break missingId;
            }

            id = R.id.night_card_5;
            CardView nightCard5 = ViewBindings.findChildViewById(root, id);
            if (nightCard5 == null) {
                break missingId;
            }

            id = R.id.night_card_6;
            CardView nightCard6 = ViewBindings.findChildViewById(root, id);
            if (nightCard6 == null) {
                break missingId;
            }

            id = R.id.night_card_7;
            CardView nightCard7 = ViewBindings.findChildViewById(root, id);
            if (nightCard7 == null) {
                break missingId;
            }

            id = R.id.night_card_8;
            CardView nightCard8 = ViewBindings.findChildViewById(root, id);
            if (nightCard8 == null) {
                break missingId;
            }

            // The divider and the md_1 card come next. md_1 is the card that onViewCreated later
            // gives a click listener.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(root, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.md_1;
            CardView md_1 = ViewBindings.findChildViewById(root, id);
            if (md_1 == null) {
                break missingId;
            }

            // Fourteen day rows are checked in sequence. Together with the night rows, the divider
            // and the night icons, they are the views passed on to the binding.
            id = R.id.day_row_1;
            LinearLayout dayRow1 = ViewBindings.findChildViewById(root, id);
            if (dayRow1 == null) {
                break missingId;
            }

            id = R.id.day_row_2;
            LinearLayout dayRow2 = ViewBindings.findChildViewById(root, id);
            if (dayRow2 == null) {
                break missingId;
            }

            id = R.id.day_row_3;
            LinearLayout dayRow3 = ViewBindings.findChildViewById(root, id);
            if (dayRow3 == null) {
                break missingId;
            }

            id = R.id.day_row_4;
            LinearLayout dayRow4 = ViewBindings.findChildViewById(root, id);
            if (dayRow4 == null) {
                break missingId;
            }

            id = R.id.day_row_5;
            LinearLayout dayRow5 = ViewBindings.findChildViewById(root, id);
            if (dayRow5 == null) {
                break missingId;
            }

            id = R.id.day_row_6;
            LinearLayout dayRow6 = ViewBindings.findChildViewById(root, id);
            if (dayRow6 == null) {
                break missingId;
            }

            id = R.id.day_row_7;
            LinearLayout dayRow7 = ViewBindings.findChildViewById(root, id);
            if (dayRow7 == null) {
                break missingId;
            }

            id = R.id.day_row_8;
            LinearLayout dayRow8 = ViewBindings.findChildViewById(root, id);
            if (dayRow8 == null) {
                break missingId;
            }

            id = R.id.day_row_9;
            LinearLayout dayRow9 = ViewBindings.findChildViewById(root, id);
            if (dayRow9 == null) {
                break missingId;
            }

            id = R.id.day_row_10;
            LinearLayout dayRow10 = ViewBindings.findChildViewById(root, id);
            if (dayRow10 == null) {
                break missingId;
            }

            id = R.id.day_row_11;
            LinearLayout dayRow11 = ViewBindings.findChildViewById(root, id);
            if (dayRow11 == null) {
                break missingId;
            }

            id = R.id.day_row_12;
            LinearLayout dayRow12 = ViewBindings.findChildViewById(root, id);
            if (dayRow12 == null) {
                break missingId;
            }

            id = R.id.day_row_13;
            LinearLayout dayRow13 = ViewBindings.findChildViewById(root, id);
            if (dayRow13 == null) {
                break missingId;
            }

            id = R.id.day_row_14;
            LinearLayout dayRow14 = ViewBindings.findChildViewById(root, id);
            if (dayRow14 == null) {
                break missingId;
            }

            // The day tab button; onViewCreated finds it again by id and attaches a
            // TabClickListener with index 0.
            id = R.id.btn_day;
            FancyButton btnDay = ViewBindings.findChildViewById(root, id);
            if (btnDay == null) {
                break missingId;
            }

            // Nine day text views, checked only for presence here and not kept in the binding.
            id = R.id.day_text_1;
            AvenirText dayText1 = ViewBindings.findChildViewById(root, id);
            if (dayText1 == null) {
                break missingId;
            }

            id = R.id.day_text_2;
            AvenirText dayText2 = ViewBindings.findChildViewById(root, id);
            if (dayText2 == null) {
                break missingId;
            }

            id = R.id.day_text_3;
            AvenirText dayText3 = ViewBindings.findChildViewById(root, id);
            if (dayText3 == null) {
                break missingId;
            }

            id = R.id.day_text_4;
            AvenirText dayText4 = ViewBindings.findChildViewById(root, id);
            if (dayText4 == null) {
                break missingId;
            }

            id = R.id.day_text_5;
            AvenirText dayText5 = ViewBindings.findChildViewById(root, id);
            if (dayText5 == null) {
                break missingId;
            }

            id = R.id.day_text_6;
            AvenirText dayText6 = ViewBindings.findChildViewById(root, id);
            if (dayText6 == null) {
                break missingId;
            }

            id = R.id.day_text_7;
            AvenirText dayText7 = ViewBindings.findChildViewById(root, id);
            if (dayText7 == null) {
                break missingId;
            }

            id = R.id.day_text_8;
            AvenirText dayText8 = ViewBindings.findChildViewById(root, id);
            if (dayText8 == null) {
                break missingId;
            }

            id = R.id.day_text_9;
            AvenirText dayText9 = ViewBindings.findChildViewById(root, id);
            if (dayText9 == null) {
                break missingId;
            }

            // Day icons and day labels are checked in alternating pairs: icons 1 to 8 and labels 1
            // to 7.
            id = R.id.day_icon_1;
            ImageView dayIcon1 = ViewBindings.findChildViewById(root, id);
            if (dayIcon1 == null) {
                break missingId;
            }

            id = R.id.day_label_1;
            AvenirText dayLabel1 = ViewBindings.findChildViewById(root, id);
            if (dayLabel1 == null) {
                break missingId;
            }

            id = R.id.day_icon_2;
            ImageView dayIcon2 = ViewBindings.findChildViewById(root, id);
            if (dayIcon2 == null) {
                break missingId;
            }

            id = R.id.day_label_2;
            AvenirText dayLabel2 = ViewBindings.findChildViewById(root, id);
            if (dayLabel2 == null) {
                break missingId;
            }

            id = R.id.day_icon_3;
            ImageView dayIcon3 = ViewBindings.findChildViewById(root, id);
            if (dayIcon3 == null) {
                break missingId;
            }

            id = R.id.day_label_3;
            AvenirText dayLabel3 = ViewBindings.findChildViewById(root, id);
            if (dayLabel3 == null) {
                break missingId;
            }

            id = R.id.day_icon_4;
            ImageView dayIcon4 = ViewBindings.findChildViewById(root, id);
            if (dayIcon4 == null) {
                break missingId;
            }

            id = R.id.day_label_4;
            AvenirText dayLabel4 = ViewBindings.findChildViewById(root, id);
            if (dayLabel4 == null) {
                break missingId;
            }

            id = R.id.day_icon_5;
            ImageView dayIcon5 = ViewBindings.findChildViewById(root, id);
            if (dayIcon5 == null) {
                break missingId;
            }

            id = R.id.day_label_5;
            AvenirText dayLabel5 = ViewBindings.findChildViewById(root, id);
            if (dayLabel5 == null) {
                break missingId;
            }

            id = R.id.day_icon_6;
            ImageView dayIcon6 = ViewBindings.findChildViewById(root, id);
            if (dayIcon6 == null) {
                break missingId;
            }

            id = R.id.day_label_6;
            AvenirText dayLabel6 = ViewBindings.findChildViewById(root, id);
            if (dayLabel6 == null) {
                break missingId;
            }

            id = R.id.day_icon_7;
            ImageView dayIcon7 = ViewBindings.findChildViewById(root, id);
            if (dayIcon7 == null) {
                break missingId;
            }

            id = R.id.day_label_7;
            AvenirText dayLabel7 = ViewBindings.findChildViewById(root, id);
            if (dayLabel7 == null) {
                break missingId;
            }

            id = R.id.day_icon_8;
            ImageView dayIcon8 = ViewBindings.findChildViewById(root, id);
            if (dayIcon8 == null) {
                break missingId;
            }

            // Fourteen night rows, checked in the same way as the day rows.
            id = R.id.night_row_1;
            LinearLayout nightRow1 = ViewBindings.findChildViewById(root, id);
            if (nightRow1 == null) {
                break missingId;
            }

            id = R.id.night_row_2;
            LinearLayout nightRow2 = ViewBindings.findChildViewById(root, id);
            if (nightRow2 == null) {
                break missingId;
            }

            id = R.id.night_row_3;
            LinearLayout nightRow3 = ViewBindings.findChildViewById(root, id);
            if (nightRow3 == null) {
                break missingId;
            }

            id = R.id.night_row_4;
            LinearLayout nightRow4 = ViewBindings.findChildViewById(root, id);
            if (nightRow4 == null) {
                break missingId;
            }

            id = R.id.night_row_5;
            LinearLayout nightRow5 = ViewBindings.findChildViewById(root, id);
            if (nightRow5 == null) {
                break missingId;
            }

            id = R.id.night_row_6;
            LinearLayout nightRow6 = ViewBindings.findChildViewById(root, id);
            if (nightRow6 == null) {
                break missingId;
            }

            id = R.id.night_row_7;
            LinearLayout nightRow7 = ViewBindings.findChildViewById(root, id);
            if (nightRow7 == null) {
                break missingId;
            }

            id = R.id.night_row_8;
            LinearLayout nightRow8 = ViewBindings.findChildViewById(root, id);
            if (nightRow8 == null) {
                break missingId;
            }

            id = R.id.night_row_9;
            LinearLayout nightRow9 = ViewBindings.findChildViewById(root, id);
            if (nightRow9 == null) {
                break missingId;
            }

            id = R.id.night_row_10;
            LinearLayout nightRow10 = ViewBindings.findChildViewById(root, id);
            if (nightRow10 == null) {
                break missingId;
            }

            id = R.id.night_row_11;
            LinearLayout nightRow11 = ViewBindings.findChildViewById(root, id);
            if (nightRow11 == null) {
                break missingId;
            }

            id = R.id.night_row_12;
            LinearLayout nightRow12 = ViewBindings.findChildViewById(root, id);
            if (nightRow12 == null) {
                break missingId;
            }

            id = R.id.night_row_13;
            LinearLayout nightRow13 = ViewBindings.findChildViewById(root, id);
            if (nightRow13 == null) {
                break missingId;
            }

            id = R.id.night_row_14;
            LinearLayout nightRow14 = ViewBindings.findChildViewById(root, id);
            if (nightRow14 == null) {
                break missingId;
            }

            // The night tab button; onViewCreated attaches a TabClickListener with index 1 to it.
            id = R.id.btn_night;
            FancyButton btnNight = ViewBindings.findChildViewById(root, id);
            if (btnNight == null) {
                break missingId;
            }

            id = R.id.night_text_1;
            AvenirText nightText1 = ViewBindings.findChildViewById(root, id);
            if (nightText1 == null) {
                break missingId;
            }

            id = R.id.night_text_2;
            AvenirText nightText2 = ViewBindings.findChildViewById(root, id);
            if (nightText2 == null) {
                break missingId;
            }

            id = R.id.night_text_3;
            AvenirText nightText3 = ViewBindings.findChildViewById(root, id);
            if (nightText3 == null) {
                break missingId;
            }

            id = R.id.night_text_4;
            AvenirText nightText4 = ViewBindings.findChildViewById(root, id);
            if (nightText4 == null) {
                break missingId;
            }

            id = R.id.night_text_5;
            AvenirText nightText5 = ViewBindings.findChildViewById(root, id);
            if (nightText5 == null) {
                break missingId;
            }

            id = R.id.night_text_6;
            AvenirText nightText6 = ViewBindings.findChildViewById(root, id);
            if (nightText6 == null) {
                break missingId;
            }

            id = R.id.night_text_7;
            AvenirText nightText7 = ViewBindings.findChildViewById(root, id);
            if (nightText7 == null) {
                break missingId;
            }

            id = R.id.night_text_8;
            AvenirText nightText8 = ViewBindings.findChildViewById(root, id);
            if (nightText8 == null) {
                break missingId;
            }

            id = R.id.night_text_9;
            AvenirText nightText9 = ViewBindings.findChildViewById(root, id);
            if (nightText9 == null) {
                break missingId;
            }

            // Night icons and labels alternate as on the day side; the eight night icons are the
            // only icons passed to the binding.
            id = R.id.night_icon_1;
            ImageView nightIcon1 = ViewBindings.findChildViewById(root, id);
            if (nightIcon1 == null) {
                break missingId;
            }

            id = R.id.night_label_1;
            AvenirText nightLabel1 = ViewBindings.findChildViewById(root, id);
            if (nightLabel1 == null) {
                break missingId;
            }

            id = R.id.night_icon_2;
            ImageView nightIcon2 = ViewBindings.findChildViewById(root, id);
            if (nightIcon2 == null) {
                break missingId;
            }

            id = R.id.night_label_2;
            AvenirText nightLabel2 = ViewBindings.findChildViewById(root, id);
            if (nightLabel2 == null) {
                break missingId;
            }

            id = R.id.night_icon_3;
            ImageView nightIcon3 = ViewBindings.findChildViewById(root, id);
            if (nightIcon3 == null) {
                break missingId;
            }

            id = R.id.night_label_3;
            AvenirText nightLabel3 = ViewBindings.findChildViewById(root, id);
            if (nightLabel3 == null) {
                break missingId;
            }

            id = R.id.night_icon_4;
            ImageView nightIcon4 = ViewBindings.findChildViewById(root, id);
            if (nightIcon4 == null) {
                break missingId;
            }

            id = R.id.night_label_4;
            AvenirText nightLabel4 = ViewBindings.findChildViewById(root, id);
            if (nightLabel4 == null) {
                break missingId;
            }

            id = R.id.night_icon_5;
            ImageView nightIcon5 = ViewBindings.findChildViewById(root, id);
            if (nightIcon5 == null) {
                break missingId;
            }

            id = R.id.night_label_5;
            AvenirText nightLabel5 = ViewBindings.findChildViewById(root, id);
            if (nightLabel5 == null) {
                break missingId;
            }

            id = R.id.night_icon_6;
            ImageView nightIcon6 = ViewBindings.findChildViewById(root, id);
            if (nightIcon6 == null) {
                break missingId;
            }

            id = R.id.night_label_6;
            AvenirText nightLabel6 = ViewBindings.findChildViewById(root, id);
            if (nightLabel6 == null) {
                break missingId;
            }

            id = R.id.night_icon_7;
            ImageView nightIcon7 = ViewBindings.findChildViewById(root, id);
            if (nightIcon7 == null) {
                break missingId;
            }

            id = R.id.night_label_7;
            AvenirText nightLabel7 = ViewBindings.findChildViewById(root, id);
            if (nightLabel7 == null) {
                break missingId;
            }

            id = R.id.night_icon_8;
            ImageView nightIcon8 = ViewBindings.findChildViewById(root, id);
            if (nightIcon8 == null) {
                break missingId;
            }

            // current_date and location are checked last; onViewCreated later writes the formatted
            // date and the place name into them.
            id = R.id.current_date;
            AvenirText currentDate = ViewBindings.findChildViewById(root, id);
            if (currentDate == null) {
                break missingId;
            }

            id = R.id.location;
            AvenirText location = ViewBindings.findChildViewById(root, id);
            if (location == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a NestedScrollView, or a
            // ClassCastException is thrown here. Only the divider, the rows and the night icons
            // are handed to the binding; every other view was checked for presence only.
            binding = new ChaughadiyaBinding((NestedScrollView) root, divider,
                dayRow1, dayRow2, dayRow3, dayRow4, dayRow5, dayRow6, dayRow7,
                dayRow8, dayRow9, dayRow10, dayRow11, dayRow12, dayRow13, dayRow14,
                nightRow1, nightRow2, nightRow3, nightRow4, nightRow5, nightRow6, nightRow7,
                nightRow8, nightRow9, nightRow10, nightRow11, nightRow12, nightRow13, nightRow14,
                nightIcon1, nightIcon2, nightIcon3, nightIcon4, nightIcon5, nightIcon6,
                nightIcon7, nightIcon8);

            // Whatever this returns is the view that the fragment framework later passes to
            // onViewCreated as rootView.
            View root1 = binding.getRoot();
            inflater.inflate(R.layout.chaughadiya, container, false);
            return root1;
        }
        // getResourceName turns the numeric id into its package:type/name form. For example, a
        // layout without day_card_3 leaves id at that value, and the message ends with the full
        // name of day_card_3.
        String missingId = root.getResources().getResourceName(id);
        // Failing at inflation means that once onCreateView has returned, onViewCreated can rely
        // on every id it looks up being present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Must come before loadMuhurta, since the API callbacks send their messages to this
        // handler.
        resultHandler = new ResultHandler(this);
        FancyButton btnDay = rootView.findViewById(R.id.btn_day);
        FancyButton btnNight = rootView.findViewById(R.id.btn_night);
        topSection = rootView.findViewById(R.id.day_sub_section);
        bottomSection = rootView.findViewById(R.id.night_sub_section);
        chaughadiyaCard = rootView.findViewById(R.id.md_1);
        dateText = rootView.findViewById(R.id.current_date);
        infoText = rootView.findViewById(R.id.location);

        // Cached in the panchang field, which supplies day, month, year and placeName for the
        // header.
        this.panchang = (NewPanchang) getActivity();
        // The header joins day, month + 1 and year with hyphens, in that order, after padTwoDigits
        // has run on day and month. With the zero-based month field, a month value of 0 is shown
        // from the number 1.
        dateText.setText(String.format("%1$s-%2$s-%3$s", CalrolixAppHelper.padTwoDigits(panchang.day),
                CalrolixAppHelper.padTwoDigits(panchang.month + 1), panchang.year));
        infoText.setText(panchang.placeName);

        // Both listeners receive both buttons plus an index, 0 for day and 1 for night, so each
        // has access to the pair and knows which tab it belongs to.
        btnDay.setOnClickListener(new TabClickListener(this, btnDay, btnNight, 0));
        btnNight.setOnClickListener(new TabClickListener(this, btnDay, btnNight, 1));

        // The card's clicks go to a ClickHandler built with this fragment and the selector 3.
        ClickHandler wrapper = new ClickHandler(this, 3);
        chaughadiyaCard.setOnClickListener(wrapper);

        // Called last, once the handler, header and listeners are ready, so a quick response still
        // finds everything it needs.
        loadMuhurta();
    }

    /**
     * A new ApiClient is made on each call. The request uses whatever panchangRequest parameters
     * the host currently holds, so calling this again after the host changes them fetches fresh
     * data. Each completed request posts its own message, so repeated calls produce several.
     */
    public final void loadMuhurta() {
        ApiClient client = new ApiClient();
        RequestParams params = ((NewPanchang) getActivity()).panchangRequest;
        // The endpoint is baseUrl from the ApiConfig singleton followed by
        // "/chaughadiya_muhurta/". This fragment is passed as the callback that receives the
        // outcome.
        client.enqueue(this, ApiConfig.getInstance().baseUrl + "/chaughadiya_muhurta/", params);
    }

    @Override
    public final void onSuccess(final ApiResponse response) {
        // Message.obtain takes a message from the shared pool instead of allocating one. what =
        // 100 is the value the handler sees for a successful load.
        Message msg = Message.obtain();
        msg.what = 100;
        msg.obj = Html.fromHtml(response.message).toString();
        resultHandler.sendMessage(msg);
    }

    @Override
    public final void onFailure(final ApiResponse response) {
        if (response.code != 200) {
            Message msg = Message.obtain();
            msg.what = 101;
            resultHandler.sendMessage(msg);
        }
    }

    /**
     * Parses both strings with the HH:mm:ss pattern and returns true only when the start time is
     * strictly earlier than the end time. For example, "09:15:00" against "10:00:00" gives true,
     * equal times give false, and "23:00:00" against "01:00:00" gives false, because both values
     * fall on the same day and nothing wraps past midnight.
     */
    public static boolean isTimeBefore(MuhurtaFragment fragment, final String startTime, final String endTime) {
        // A fresh SimpleDateFormat is built on each call, so no formatter instance is shared
        // between calls or threads.
        DateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        try {
            Date date1 = sdf.parse(startTime);
            Date date2 = sdf.parse(endTime);

            // before is strict, so the equal case falls through to the false branch.
            if (date1.before(date2)) {
                return true;
            }
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

}
