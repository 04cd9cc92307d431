/*
 * Builds a seven-row table comparing both partners' birth data, with the male value on the left, a
 * label in the middle and the female value on the right. Timezones given in hours are turned into
 * whole minutes and printed as signed HH:MM. Latitude and longitude become degree, minute and
 * second text with a hemisphere letter. Every cell's text size follows the font_size_type
 * preference.
 */
package app.daltetix;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.utils.AvenirText;

import app.bitmap.CalrolixAppHelper;
import app.profile.BirthDataHolder;

import util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import android.view.Gravity;

public class BirthDetailsFragment extends Fragment {
    public SharedPreferences prefs;
    /**
     * Timezone offsets in minutes, computed in onCreateView and kept on the instance.
     */
    public int maleZoneMinutes;
    public int femaleZoneMinutes;

    /**
     * Takes an offset in minutes and returns HH:MM, prefixing a minus for negatives but never a
     * plus; for example -330 gives -05:30 and 345 gives 05:45.
     */
    public static String formatHoursMinutes(int i) {
        new DecimalFormat("+#,##00.00;-#");
        // Java's % keeps the dividend's sign (-330 % 60 is -30), so abs is taken before the
        // minutes are printed.
        String num = Integer.toString(Math.abs(i % 60));
        if (num.length() == 1) {
            num = "0" + num;
        }
        // The sign is written once so negative offsets stay in HH:MM form.
        return (i < 0 ? "-" : "") + new DecimalFormat("00").format(Math.abs(i / 60)) + ":" + num;
    }

    /**
     * Splits the absolute value into whole degrees, minutes and seconds, each truncated rather
     * than rounded. For example 28.6139 gives 28, then 36.834 minutes so 36, then 50.04 seconds so
     * 50, printing 28°36′50″ with the hemisphere letter.
     */
    public static String formatCoordinate(double d, boolean z) {
        double abs = d;
        if (d < 0.0) {
            abs = d * -1.0d;
        }
        int i = (int) abs;
        double d2 = (abs - i) * 60.0d;
        int i2 = (int) d2;
        int i3 = (int) ((d2 - i2) * 60.0d);
        // z true gives S when negative and N otherwise; z false gives W when negative and E
        // otherwise.
        return String.format("%1$s°%2$s′%3$s″ %4$s", pad2(i), pad2(i2), pad2(i3), (d >= 0.0 || !z) ? (d < 0.0 || !z) ? (d >= 0.0 || z) ? "E" : "W" : "N" : "S");
    }

    /**
     * Chooses a "0" prefix for values up to 9 and an empty one above, such as the three-digit
     * degrees a longitude can have.
     */
    public static String pad2(int i) {
        return StringUtils.padLeft(i, i > 9 ? "" : "0");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131624477, viewGroup, false);
        int dpToPx = (int) CalrolixAppHelper.dpToPx(8.0f, getActivity());
        BirthDataHolder current = BirthDataHolder.current();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Going through String.valueOf keeps the decimal as printed, so 5.5 splits into 5 and
        // exactly 0.5, and 0.5*60 plus 5*60 gives 330 minutes. intValue truncates toward zero, so
        // -3.5 yields -30 plus -180, that is -210, printed as -03:30.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(current.maleTimezone));
        int intValue = bigDecimal.intValue();
        this.maleZoneMinutes = (int) ((Double.parseDouble(bigDecimal.subtract(new BigDecimal(intValue)).toPlainString()) * 60.0d) + (Integer.parseInt(String.valueOf(intValue)) * 60));
        BigDecimal bigDecimal2 = new BigDecimal(String.valueOf(current.femaleTimezone));
        int intValue2 = bigDecimal2.intValue();
        this.femaleZoneMinutes = (int) ((Double.parseDouble(bigDecimal2.subtract(new BigDecimal(intValue2)).toPlainString()) * 60.0d) + (Integer.parseInt(String.valueOf(intValue2)) * 60));
        // Only strictly positive offsets get an explicit plus; zero prints as 00:00 and negatives
        // carry the minus from formatHoursMinutes.
        String formatHoursMinutes = current.maleTimezone > 0.0 ? "+" + formatHoursMinutes(this.maleZoneMinutes) : formatHoursMinutes(this.maleZoneMinutes);
        String formatHoursMinutes2 = current.femaleTimezone > 0.0 ? "+" + formatHoursMinutes(this.femaleZoneMinutes) : formatHoursMinutes(this.femaleZoneMinutes);
        // Labels are matched to values by index, and the values run name, date, time, place,
        // latitude, longitude, timezone, so all three arrays must keep the same order.
        String[] strArr = {getResources().getString(2132018276), getResources().getString(2132017376), getResources().getString(2132017379), getResources().getString(2132017378), getResources().getString(2132017996), getResources().getString(2132018010), getResources().getString(2132019417)};
        String[] strArr2 = new String[7];
        strArr2[0] = current.maleName;
        strArr2[1] = current.maleDay + "/" + current.maleMonth + "/" + current.maleYear;
        strArr2[2] = current.maleHour + ":" + current.maleMinute;
        strArr2[3] = current.malePlace;
        strArr2[4] = formatCoordinate(current.maleLatitude, true).concat("");
        strArr2[5] = formatCoordinate(current.maleLongitude, false).concat("");
        strArr2[6] = formatHoursMinutes + "";
        String[] strArr3 = new String[7];
        strArr3[0] = current.femaleName;
        strArr3[1] = current.femaleDay + "/" + current.femaleMonth + "/" + current.femaleYear;
        strArr3[2] = current.femaleHour + ":" + current.femaleMinute;
        strArr3[3] = current.femalePlace;
        strArr3[4] = formatCoordinate(current.femaleLatitude, true).concat("");
        strArr3[5] = formatCoordinate(current.femaleLongitude, false).concat("");
        strArr3[6] = formatHoursMinutes2 + "";
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(2131430025);
        // Any children the inflated layout already has are dropped, so the table holds only the
        // seven rows built below.
        linearLayout.removeAllViews();
        // Width 0 with weight 1, shared by all three cells, splits each row into equal thirds.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        // The bound 7 must not exceed the length of the three arrays, or indexing throws.
        for (int i = 0; i < 7; i++) {
            LinearLayout linearLayout2 = new LinearLayout(getActivity());
            linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
            if (i % 2 != 0) {
                linearLayout2.setBackgroundColor(Color.parseColor("#80e5e5e5"));
            }
            AvenirText avenirText = new AvenirText(getActivity());
            avenirText.setFontPath("grbk");
            avenirText.setLayoutParams(layoutParams);
            avenirText.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
            // End gravity here and start gravity on the right cell pull both values toward the
            // centred label.
            avenirText.setGravity(Gravity.END);
            // A font_size_type other than Large, Small or Regular, with case ignored, leaves the
            // view's default text size.
            if ("Large".equalsIgnoreCase(this.prefs.getString("font_size_type", "Regular"))) {
                avenirText.setTextSize(17.0f);
            } else if ("Small".equalsIgnoreCase(this.prefs.getString("font_size_type", "Regular"))) {
                avenirText.setTextSize(13.0f);
            } else if ("Regular".equalsIgnoreCase(this.prefs.getString("font_size_type", "Regular"))) {
                avenirText.setTextSize(15.0f);
            }
            avenirText.setTextColor(getResources().getColor(2131100093));
            avenirText.setText(strArr2[i]);
            AvenirText avenirText2 = new AvenirText(getActivity());
            avenirText2.setFontPath("grm");
            avenirText2.setLayoutParams(layoutParams);
            avenirText2.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
            avenirText2.setGravity(Gravity.CENTER);
            avenirText2.setTextColor(getResources().getColor(2131099694));
            if ("Large".equalsIgnoreCase(this.prefs.getString("font_size_type", "Regular"))) {
                avenirText2.setTextSize(17.0f);
            } else if ("Small".equalsIgnoreCase(this.prefs.getString("font_size_type", "Regular"))) {
                avenirText2.setTextSize(13.0f);
            } else if ("Regular".equalsIgnoreCase(this.prefs.getString("font_size_type", "Regular"))) {
                avenirText2.setTextSize(15.0f);
            }
            avenirText2.setText(strArr[i]);
            AvenirText avenirText3 = new AvenirText(getActivity());
            avenirText3.setFontPath("grbk");
            avenirText3.setLayoutParams(layoutParams);
            avenirText3.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
            avenirText3.setGravity(Gravity.START);
            avenirText3.setTextColor(getResources().getColor(2131100093));
            if ("Large".equalsIgnoreCase(this.prefs.getString("font_size_type", "Regular"))) {
                avenirText3.setTextSize(17.0f);
            } else if ("Small".equalsIgnoreCase(this.prefs.getString("font_size_type", "Regular"))) {
                avenirText3.setTextSize(13.0f);
            } else if ("Regular".equalsIgnoreCase(this.prefs.getString("font_size_type", "Regular"))) {
                avenirText3.setTextSize(15.0f);
            }
            avenirText3.setText(strArr3[i]);
            linearLayout2.addView(avenirText);
            linearLayout2.addView(avenirText2);
            linearLayout2.addView(avenirText3);
            linearLayout.addView(linearLayout2);
        }
        return inflate;
    }
}
