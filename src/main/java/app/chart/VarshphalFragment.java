/*
 * Shows the Varshphal details screen and wires its helper classes together. onViewCreated finds
 * every view, takes the activity-scoped VarshphalSharedViewModel, and registers
 * YearSelectionObserver, which fills the year spinner and yearValues. The spinner's
 * SpinnerItemSelectedListener (mode 0) then passes the chosen year to the view model.
 * VarshphalDetailsObserver fills the public string fields from the details response and calls
 * bindDetailViews, which copies them into the text views and attaches an InfoClickListener to each
 * info card. The helpers read and write this fragment's public fields directly.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.varshphal.viewmodel.VarshphalSharedViewModel;
import com.sellara.calrolix.utils.AvenirText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class VarshphalFragment extends Fragment {

    public AvenirText yearText;
    public AvenirText ageText;
    public AvenirText ayanamshaText;
    public AvenirText ayanamshaDegreeText, birthDateText, varshaphalDateText, munthaLordText, birthAscendantLordText, yearAscendantLordText, dinratriLordText, trirashiLordText, yearLordText, munthaSignText;

    /**
     * Raw values from the details response, set by VarshphalDetailsObserver just before it calls
     * bindDetailViews.
     */
    public String varshaphalYear, ageOfNative, ayanamshaName, ayanamshaDegree, birthDate, varshaphalDate, munthaLord, birthAscendantLord, yearAscendantLord, dinratriLord, trirashiLord, varshaphalYearLord;
    public String munthaSign;

    public VarshphalSharedViewModel viewModel;


    public SharedPreferences preferences;
    /**
     * Year strings indexed by spinner position. YearSelectionObserver sets them, and each
     * selection reads them.
     */
    public String[] yearValues;

    /**
     * Set only in onAttach, and used as the context by this fragment and all its helpers.
     */
    public Activity activity;

    public CardView lordInfoCard;
    public CardView rashiInfoCard;

    public CardView ayanamshaInfoCard;
    public CardView birthInfoCard;
    public CardView yearInfoCard;
    public CardView ascendantInfoCard;

    public CardView dinratriInfoCard;


    public ProgressBar progressBar;
    public LinearLayout contentLayout;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FirebaseAnalytics.getInstance(context);
        // If the host does not implement VarshphalCallback, the cast below throws
        // ClassCastException during attach.
        if (context instanceof Activity) {
            activity = (Activity) context;
            // The host activity must implement VarshphalCallback.
            VarshphalCallback callback = (VarshphalCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_varshphal, container, false);


    }

    /**
     * Parses a dd-MM-yyyy date and returns the full month name in the default locale; for example,
     * "05-03-2020" gives "March". The parser is lenient, so "32-01-2020" rolls over to 1 February
     * and gives "February". Text that does not match the pattern throws ParseException to the
     * caller.
     */
    public static String formatMonth(String param) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Date d = sdf.parse(param);
        Calendar cal = Calendar.getInstance();
        // If parsing yielded null, the calendar keeps the current time, and the current month is
        // returned.
        if(d != null)
        cal.setTime(d);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM");

        return sdf1.format(cal.getTime());
    }

    /**
     * Stays at -1 until YearSelectionObserver copies the initial index from the view model.
     */
    public int selectedYearIndex = -1;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Obtained from the activity, so SahamPointFragment shares this same instance.
        viewModel = ViewModelProviders.of(((FragmentActivity) activity)).get(VarshphalSharedViewModel.class);
        Calendar TODAY_CALENDAR = Calendar.getInstance();
        yearText = view.findViewById(R.id.taj_year);
        ageText = view.findViewById(R.id.age_native);

        ayanamshaText = view.findViewById(R.id.ayanamsha);
        ayanamshaDegreeText = view.findViewById(R.id.ayanamsha_degree);
        birthDateText = view.findViewById(R.id.profile_birth_date);
        varshaphalDateText = view.findViewById(R.id.varshaphala_date);
        munthaLordText = view.findViewById(R.id.muntha_lord);
        birthAscendantLordText = view.findViewById(R.id.birth_ascendant_lord);
        yearAscendantLordText = view.findViewById(R.id.year_ascendant_lord);
        dinratriLordText = view.findViewById(R.id.din_rash_lord);
        trirashiLordText = view.findViewById(R.id.trirashi_lord);
        yearLordText = view.findViewById(R.id.year_lord);
        munthaSignText = view.findViewById(R.id.muntha_sign);


        lordInfoCard = view.findViewById(R.id.info_card_lord);
        rashiInfoCard = view.findViewById(R.id.r_info_card);
        ayanamshaInfoCard = view.findViewById(R.id.info_card_ayanamsha);
        birthInfoCard = view.findViewById(R.id.info_card_birthday);
        yearInfoCard = view.findViewById(R.id.info_card_tajika);
        ascendantInfoCard = view.findViewById(R.id.info_card_year_ascendant);
        dinratriInfoCard = view.findViewById(R.id.info_card_dinratri);


        progressBar = view.findViewById(R.id.progress_linear);
        contentLayout = view.findViewById(R.id.content);
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        AvenirText yearsSelect = view.findViewById(R.id.years_select);
        int currentYear = TODAY_CALENDAR.get(Calendar.YEAR);

        // Year data is observed with the view lifecycle. The details and load flag below are
        // observed with the view lifecycle too.
        Spinner yearChooserDropDown = view.findViewById(R.id.year_chooser_drop_down);

        // Observe year selection data from ViewModel
        viewModel.getYearSelectionData().observe(getViewLifecycleOwner(), new YearSelectionObserver(this, yearChooserDropDown));

        viewModel.setSelectedProfile();

        // Every year selection goes through SpinnerItemSelectedListener in mode 0, which reads
        // yearValues.
        yearChooserDropDown.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 0));
        // Tapping the year selector label opens the muntha info dialog (mode 5).
        yearsSelect.setOnClickListener(new InfoClickListener(this, 5));
        // Mode 0 parses the details and mode 1 follows the load flag. Both observers are bound to
        // the view lifecycle.
        viewModel.getVarshphalDetailsResponse().observe(getViewLifecycleOwner(), new VarshphalDetailsObserver(this, 0));
        viewModel.isDataLoad().observe(getViewLifecycleOwner(), new VarshphalDetailsObserver(this, 1));
    }

    /**
     * Called by VarshphalDetailsObserver after each successful parse. It rewrites every text and
     * replaces each card's click listener. Any exception, such as from a view missing in the
     * layout, is printed and stops the binding at that point, so the later views and cards keep
     * their previous state.
     */
    public void bindDetailViews() {

        try {
            yearText.setText(varshaphalYear);
            ageText.setText(ageOfNative);

            ayanamshaText.setText(ayanamshaName);
            ayanamshaDegreeText.setText(ayanamshaDegree);
            birthDateText.setText(birthDate);
            varshaphalDateText.setText(varshaphalDate);
            munthaLordText.setText(munthaLord);
            birthAscendantLordText.setText(birthAscendantLord);
            yearAscendantLordText.setText(yearAscendantLord);
            dinratriLordText.setText(dinratriLord);
            trirashiLordText.setText(trirashiLord);
            yearLordText.setText(varshaphalYearLord);

            munthaSignText.setText(munthaSign);


            lordInfoCard.setOnClickListener(new InfoClickListener(this, 6));

            // Mode 7 has no case of its own, so the rashi card falls to InfoClickListener's
            // default branch.
            rashiInfoCard.setOnClickListener(new InfoClickListener(this, 7));

            ayanamshaInfoCard.setOnClickListener(new InfoClickListener(this, 0));
            birthInfoCard.setOnClickListener(new InfoClickListener(this, 1));
            yearInfoCard.setOnClickListener(new InfoClickListener(this, 2));
            ascendantInfoCard.setOnClickListener(new InfoClickListener(this, 3));
            dinratriInfoCard.setOnClickListener(new InfoClickListener(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
