/*
 * Shows one planet's details from a chart that SharedStore holds as a JSON array string. onCreate
 * picks the array entry whose index arrives as the header argument and copies its fields into
 * strings. onCreateView finds the views, onViewCreated colors the title row by planet name and
 * fills the views, and onResume sizes the window to 90% of the screen width. The parse must run
 * before onViewCreated reads the parsed fields, and onAttach must have stored the activity that
 * supplies the colors.
 */
package app.astro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.analytics.SharedStore;

import com.sellara.calrolix.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanetDetailDialog extends DialogFragment {

    public TableRow planetRow;
    /**
     * Set from the entry's name; it stays null if parsing failed, and onViewCreated then uses the
     * fallback colors.
     */
    public String planetName;
    /**
     * The planet's position in degrees, shown later as degrees, minutes and seconds.
     */
    public double normDegree;
    public TextView name, degree, isRetro, sign, signLord, nakshatra, nakshatraLord, pada, planetHouse, retro, awastha;
    /**
     * Copied from the JSON entry in onCreate; retroStr is not read from JSON but derived from
     * isRetroStr.
     */
    public String isRetroStr, signStr, signLordStr, nakshatraStr, nakshatraLordStr, nakshatraPadaStr, houseStr, retroStr, aawasthaStr;
    /**
     * Host activity captured in onAttach; onViewCreated reads every color through it.
     */
    public Activity activity_detail;
    /**
     * Raw JSON array text taken from SharedStore; it is kept after parsing.
     */
    public String chartData;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity_detail = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The header argument holds the entry's index as text, so "2" selects the third
            // planet. A non-numeric value makes parseInt throw, and this line sits outside the
            // JSONException try block.
            int index = Integer.parseInt(getArguments().getString("header", ""));

            // Creates the SharedStore singleton with argument 3 when none exists yet, then reads
            // its data.
            if (SharedStore.instance == null) {
                SharedStore.instance = new SharedStore(3);
            }
            chartData = SharedStore.instance.data;

            try {
                // An index beyond the array end or a missing key throws JSONException. The
                // exception is only printed, so the fields not yet assigned stay null.
                JSONArray jsonArray = new JSONArray(chartData);
                JSONObject tempObj = jsonArray.getJSONObject(index);

                planetName = tempObj.getString("name");
                // Read but not kept; a missing key still aborts parsing
                tempObj.getDouble("fullDegree");
                normDegree = tempObj.getDouble("normDegree");
                tempObj.getString("speed");

                isRetroStr = tempObj.getString("isRetro");
                signStr = tempObj.getString("sign");
                signLordStr = tempObj.getString("signLord");
                nakshatraStr = tempObj.getString("nakshatra");
                nakshatraLordStr = tempObj.getString("nakshatraLord");
                nakshatraPadaStr = tempObj.getString("nakshatra_pad");
                houseStr = tempObj.getString("house");
                tempObj.getString("is_planet_set");
                aawasthaStr =tempObj.getString("planet_awastha");
                // Only the exact text false counts as direct motion; true or any other value gets
                // the retrograde label.
                if (isRetroStr.equals("false")){
                    retroStr = getResources().getString(R.string.direct);
                }else {
                    retroStr = getResources().getString(R.string.retrograde);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Gives the dialog window the curved background drawable in place of the default frame.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.curved_dialog_shape);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar; requestFeature must be called before the layout becomes the
        // dialog's content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_planet_details_new, container, false);
        planetRow = view.findViewById(R.id.planetRow);
        name = view.findViewById(R.id.name);
        degree = view.findViewById(R.id.degree);
        isRetro = view.findViewById(R.id.isRetro);
        sign = view.findViewById(R.id.sign);
        signLord = view.findViewById(R.id.signLord);
        nakshatra = view.findViewById(R.id.nakshatra);
        nakshatraLord = view.findViewById(R.id.nakshatraLord);
        pada = view.findViewById(R.id.pada);
        planetHouse = view.findViewById(R.id.planetHouse);
        retro = view.findViewById(R.id.retro);
        awastha = view.findViewById(R.id.awastha);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Determine the screen width programmatically
        final Window window = getDialog().getWindow();
        Point size = new Point();
        WindowManager wm = window.getWindowManager();
        Display display = wm.getDefaultDisplay();
        display.getSize(size);
        int width = size.x;

        // Takes 90% of the display width, truncated to whole pixels: on a display 1080 px wide the
        // dialog is 972 px wide, and its height wraps the content.
        int widthLayout = (int) (width * 0.90);

        // The size is applied in onResume, after the dialog window exists and is showing, and the
        // window is centered on screen.
        window.setLayout(widthLayout, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int planetTextColor, planetBgColor;
        // Matches the trimmed name in English or Hindi. A null name is replaced before matching so
        // the switch cannot throw, and any name that matches no case gets the Ascendant colors.
        switch (planetName == null ? "" : planetName.trim()) {
            case "Jupiter":
            case "गुरु":
                planetTextColor = activity_detail.getResources().getColor(R.color.txt_dashadetails_Jupiter);
                planetBgColor = activity_detail.getResources().getColor(R.color.bkg_dashadetails_Jupiter);
                break;
            case "Sun":
            case "सूर्य":
                planetTextColor = activity_detail.getResources().getColor(R.color.txt_dashadetails_Sun);
                planetBgColor = activity_detail.getResources().getColor(R.color.bkg_dashadetails_Sun);
                break;
            case "Mercury":
            case "बुध":
                planetTextColor = activity_detail.getResources().getColor(R.color.txt_dashadetails_Mercury);
                planetBgColor = activity_detail.getResources().getColor(R.color.bkg_dashadetails_Mercury);
                break;
            case "Moon":
            case "चन्द्र":
                planetTextColor = activity_detail.getResources().getColor(R.color.txt_dashadetails_Moon);
                planetBgColor = activity_detail.getResources().getColor(R.color.bkg_dashadetails_Moon);
                break;
            case "लग्न":
            case "Ascendant":
                planetTextColor = activity_detail.getResources().getColor(R.color.txt_dashadetails_Ascendant);
                planetBgColor = activity_detail.getResources().getColor(R.color.bkg_dashadetails_Ascendant);
                break;
            case "मंगल":
            case "Mars":
                planetTextColor = activity_detail.getResources().getColor(R.color.txt_dashadetails_Mars);
                planetBgColor = activity_detail.getResources().getColor(R.color.bkg_dashadetails_Mars);
                break;
            case "शनि":
            case "Saturn":
                planetTextColor = activity_detail.getResources().getColor(R.color.txt_dashadetails_Saturn);
                planetBgColor = activity_detail.getResources().getColor(R.color.bkg_dashadetails_Saturn);
                break;
            case "शुक्र":
            case "Venus":
                planetTextColor = activity_detail.getResources().getColor(R.color.txt_dashadetails_Venus);
                planetBgColor = activity_detail.getResources().getColor(R.color.bkg_dashadetails_Venus);
                break;
            case "राहु":
            case "Rahu":
                planetTextColor = activity_detail.getResources().getColor(R.color.txt_dashadetails_rahu);
                planetBgColor = activity_detail.getResources().getColor(R.color.bkg_dashadetails_rahu);
                break;
            case "केतु":
            case "Ketu":
                planetTextColor = activity_detail.getResources().getColor(R.color.txt_dashadetails_Ketu);
                planetBgColor = activity_detail.getResources().getColor(R.color.bkg_dashadetails_Ketu);
                break;
            default:
                planetTextColor = activity_detail.getResources().getColor(R.color.txt_dashadetails_Ascendant);
                planetBgColor = activity_detail.getResources().getColor(R.color.bkg_dashadetails_Ascendant);
                break;
        }

        // The text color goes on the name and the background color on the whole planet row.
        name.setTextColor(planetTextColor);
        planetRow.setBackgroundColor(planetBgColor);

        name.setText(this.planetName);

        // Degrees, minutes and seconds of the normalized degree
        degree.setText(
                String.format("%1$s°%2$s′%3$s″",
                        padTwoDigits((int) normDegree),
                        padTwoDigits((int) (((normDegree - (int) normDegree)) * 60)),
                        padTwoDigits((int) (((((normDegree - (int) normDegree)) * 60)) - ((int) ((normDegree - (int) normDegree) * 60))) * 60)));


        // The same retroStr fills both isRetro and retro, so the two views always show the same
        // label.
        isRetro.setText(retroStr);

        sign.setText(signStr);
        signLord.setText(signLordStr);
        nakshatra.setText(nakshatraStr);
        nakshatraLord.setText(nakshatraLordStr);
        pada.setText(nakshatraPadaStr);
        planetHouse.setText(houseStr);

        retro.setText(retroStr);
        awastha.setText(aawasthaStr);
    }

    /**
     * Pads a value to two characters by putting 0 in front of values of 9 or less, so 7 gives 07
     * and 45 stays 45. onViewCreated uses it for each part of the degree, and each part is
     * truncated, not rounded. For 12.5083, the degrees are 12, then 0.5083 × 60 = 30.498 gives 30
     * minutes, then 0.498 × 60 = 29.88 gives 29 seconds, shown as 12°30′29″.
     */
    public static String padTwoDigits(int planetDegree) {
        if (planetDegree > 9)
            return String.format("%s", planetDegree);
        else
            return String.format("0%s", planetDegree);
    }
}
