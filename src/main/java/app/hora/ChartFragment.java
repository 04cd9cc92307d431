package app.hora;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.astro.api.ApiCallback;
import app.astro.api.ApiClient;
import app.astro.api.ApiConfig;
import app.astro.api.ApiResponse;
import app.astro.handlers.ResultHandler;
import app.bitmap.CalrolixAppHelper;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.ClickHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * The hora tab of NewPanchang: the day and night horas for the activity's date and place. The
 * reply reaches ResultHandler (kind 19), which posts HoraSchedule to fill the slots; the two
 * buttons switch between the day (firstPanel) and night (secondPanel) lists through
 * TabToggleListener, and the header card opens BirthDetailsDialog (ClickHandler 5).
 */
public class ChartFragment extends Fragment implements ApiCallback {
    public NewPanchang panchang;
    public LinearLayout firstPanel;
    public LinearLayout secondPanel;
    public ResultHandler resultHandler;

    /**
     * True when the time of day a is strictly before b, both "H:m" in 24 hours ("9:5" and "09:05"
     * are the same). Text that does not parse gives false.
     */
    public static boolean isBefore(ChartFragment fragment, String a, String b) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            return format.parse(a).before(format.parse(b));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hora, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resultHandler = new ResultHandler(this);
        panchang = (NewPanchang) getActivity();
        firstPanel = view.findViewById(R.id.hora_day_panel);
        secondPanel = view.findViewById(R.id.hora_night_panel);
        FancyButton dayButton = view.findViewById(R.id.hora_day_button);
        FancyButton nightButton = view.findViewById(R.id.hora_night_button);
        dayButton.setOnClickListener(new TabToggleListener(this, dayButton, nightButton, 0));
        nightButton.setOnClickListener(new TabToggleListener(this, dayButton, nightButton, 1));
        ((AvenirText) view.findViewById(R.id.hora_date)).setText(String.format("%1$s-%2$s-%3$s",
                CalrolixAppHelper.padTwoDigits(panchang.day), CalrolixAppHelper.padTwoDigits(panchang.month + 1), panchang.year));
        ((AvenirText) view.findViewById(R.id.hora_place)).setText(panchang.placeName);
        ((CardView) view.findViewById(R.id.hora_place_card)).setOnClickListener(new ClickHandler(this, 5));
        loadHora();
    }

    /** Asks hora_muhurta for the activity's date and place. */
    public final void loadHora() {
        new ApiClient().enqueue(this, ApiConfig.getInstance().baseUrl + "/hora_muhurta/",
                ((NewPanchang) getActivity()).panchangRequest);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        Message message = Message.obtain();
        message.what = 100;
        message.obj = response.message;
        resultHandler.sendMessage(message);
    }

    /** As in the other tabs, a failure that reports status 200 is not shown. */
    @Override
    public void onFailure(ApiResponse response) {
        if (response.code != 200) {
            Message message = Message.obtain();
            message.what = 101;
            resultHandler.sendMessage(message);
        }
    }
}
