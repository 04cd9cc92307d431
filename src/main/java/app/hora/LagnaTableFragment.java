/*
 * Shows a card with the host NewPanchang activity's date and place, and requests the lagna table
 * from panchang_lagna_table as soon as the view is built. Replies come back to this fragment as an
 * ApiCallback and go on to a ResultHandler: message 1 with the response text on success, or 101 on
 * a failure whose code is not 200. Tapping the card is handled by a ClickHandler of kind 4.
 */
package app.hora;

import app.astro.handlers.ResultHandler;
import app.astro.api.ApiCallback;
import app.astro.api.ApiClient;
import app.astro.api.ApiResponse;
import app.bitmap.CalrolixAppHelper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newpanchang.NewPanchang;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.ClickHandler;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LagnaTableFragment extends Fragment
        implements ApiCallback {


    /**
     * Both times parse onto the same date, so nothing wraps past midnight: 09:30:00 before
     * 10:00:00 gives true, 23:00:00 before 01:00:00 gives false, equal times give false, and an
     * unparseable string gives false after its stack trace prints.
     */
    public static boolean isTimeBefore(LagnaTableFragment fragment, String startTime, String endTime) {
        boolean result = false;

        DateFormat sdf = new SimpleDateFormat(
                "HH:mm:ss");
        Date strDate = null;
        try {

                strDate = sdf.parse(startTime);

                Date endDate = sdf.parse(endTime);
                if (strDate.before(endDate)) {
                    result = true;
                }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;

    }
    public final Calendar calendar = Calendar.getInstance();

    public AvenirText titleText;
    public AvenirText valueText;
    public CardView cardView;
    public ResultHandler handler;
    public NewPanchang panchang;


    public SharedPreferences preferences;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lagna_table, container, false);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        cardView = view.findViewById(R.id.card_view);



        titleText = view.findViewById(R.id.pl_primary_text);
        valueText = view.findViewById(R.id.pl_secondary_text);

        panchang = (NewPanchang) getActivity();
        // The zero-based month gets 1 added, so March (2) shows as 3 in the day-month-year title.
        titleText.setText(String.format("%1$s-%2$s-%3$s", CalrolixAppHelper
                        .padTwoDigits(panchang.day), CalrolixAppHelper
                        .padTwoDigits(panchang.month + 1), panchang.year));

        valueText.setText(panchang.placeName);

        // The handler sees this fragment only through a WeakReference.
        handler = new ResultHandler(17);
        handler.target = new WeakReference<>(this);
        cardView.setOnClickListener(new ClickHandler(this, 4));

       new ApiClient().postEndpoint(this
               , "panchang_lagna_table"
               , ((NewPanchang) getActivity()).panchangRequest);

        return view;
    }


    @Override
    public final void onSuccess(ApiResponse response) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = response.message;
        // sendMessage queues the message on the handler's looper instead of handling it on the
        // calling thread.
        handler.sendMessage(message);



    }

    @Override
    public final void onFailure(ApiResponse response) {
        // A failure that reports code 200 sends nothing; any other code sends 101 with no payload.
        if (response.code != 200) {

            Message message = Message.obtain();
            message.what = 101;

            handler.sendMessage(message);


        }
    }


}
