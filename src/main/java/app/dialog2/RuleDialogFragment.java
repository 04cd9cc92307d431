/*
 * Shows a centred, untitled dialog that lists three groups of rule text parsed from a JSON string
 * passed in the fragment arguments. onCreateDialog builds the bare window. onCreateView inflates
 * the layout, reads the "title" and "jsonData" arguments, and fills the aspect, house and
 * cancelled containers with one text row and one divider per rule. onResume resizes the window
 * each time the fragment resumes. The cancelled container lists manglik_cancel_rule entries only
 * when is_mars_manglik_cancelled is true.
 */
package app.dialog2;

import com.sellara.calrolix.R;

import app.astro.ui.ClickRouter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.bitmap.CalrolixAppHelper;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RuleDialogFragment extends DialogFragment  {
    /**
     * Padding in pixels for every rule row, set to 10 dp in onCreateView before any row is built.
     */
    public int padding;
    public TextView titleView;
    public FancyButton okButton;
    public LinearLayout aspectContainer;
    public LinearLayout houseContainer;
    public LinearLayout cancelContainer;
    /**
     * Copied from the fragment arguments "title" and "jsonData"; jsonData must hold a JSON object.
     */
    public String title, jsonData;

    public RuleDialogFragment(){
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {


        // Placeholder content; DialogFragment later puts the view returned by onCreateView into
        // this dialog.
        RelativeLayout baseLayout = new RelativeLayout(getActivity());

        ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        baseLayout.setLayoutParams(mParams);

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(baseLayout);
        if (dialog.getWindow() != null) {
            // A transparent window background means no default dialog frame shows behind the
            // inflated layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only outside taps are blocked; the dialog stays cancelable by other means such as the
        // back button.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialogview_rule, container, false);
        this.padding=(int)CalrolixAppHelper.dpToPx(10, getActivity());
        // Arguments must be supplied before the fragment is shown; a null getArguments() throws
        // here before any view is filled.
        title=getArguments().getString("title");
        jsonData=getArguments().getString("jsonData");

        titleView = v.findViewById(R.id.title);
        okButton=v.findViewById(R.id.okBtn);
        aspectContainer=v.findViewById(R.id.aspectBasedRules);
        houseContainer=v.findViewById(R.id.houseBasedRules);
        cancelContainer=v.findViewById(R.id.cancelledRules);

        try {
            // The title is set once the parse succeeds. Both rule arrays and the cancel flag are
            // then read before any row is added, so if one of those keys is missing, the title
            // still shows but all three containers stay empty.
            JSONObject jsonObject = new JSONObject(jsonData);
            titleView.setText(title);
            JSONObject rule = jsonObject.getJSONObject("manglik_present_rule");
            JSONArray aspectrules=rule.getJSONArray("based_on_aspect");
            JSONArray houserules=rule.getJSONArray("based_on_house");

            boolean isCancelled=jsonObject.getBoolean("is_mars_manglik_cancelled");
            // When cancelled, there is one row per manglik_cancel_rule entry; otherwise a single
            // "-" placeholder row fills the cancel section.
            if(isCancelled){
                JSONArray cancelledRules=jsonObject.getJSONArray("manglik_cancel_rule");
                for(int i=0;i<cancelledRules.length();i++){
                    TextView rules=new TextView(getActivity());
                    rules.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    rules.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                    // Adds 1.2 dp in pixels on top of a 1.2x line height; for example, at density
                    // 2 each line gains 2.4 px.
                    rules.setLineSpacing(CalrolixAppHelper.dpToPx(1.2f,getActivity()),1.2f);
                    rules.setText(cancelledRules.getString(i));
                    rules.setPadding(padding,padding,padding,padding);

                    //line view

                    View v1=new View(getActivity());
                    // A full-width view 1 px tall serves as the divider, so rows and dividers
                    // alternate in the container.
                    v1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    // Dividers in the cancel section use opaque #f5f5f5, while the other sections
                    // use half-transparent #80c9c9c9.
                    v1.setBackgroundColor(Color.parseColor("#f5f5f5"));

                    cancelContainer.addView(rules);
                    cancelContainer.addView(v1);
                }
            }else {

                TextView rules = new TextView(getActivity());
                rules.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rules.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                rules.setLineSpacing(CalrolixAppHelper.dpToPx(1.2f, getActivity()), 1.2f);
                rules.setText("-");
                rules.setPadding(padding, padding, padding, padding);

                //line view

                View v1 = new View(getActivity());
                v1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                v1.setBackgroundColor(Color.parseColor("#80c9c9c9"));

                cancelContainer.addView(rules);
                cancelContainer.addView(v1);
            }
            // Aspect and house sections each get one row plus one divider per array entry; an
            // empty array leaves that container empty.
            for(int i=0;i<aspectrules.length();i++){
                TextView rules=new TextView(getActivity());
                rules.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                rules.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                rules.setLineSpacing(CalrolixAppHelper.dpToPx(1.2f,getActivity()),1.2f);
                rules.setText(aspectrules.getString(i));
                rules.setPadding(padding,padding,padding,padding);

                //line view

                View v1=new View(getActivity());
                v1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1));
                v1.setBackgroundColor(Color.parseColor("#80c9c9c9"));

                aspectContainer.addView(rules);
                aspectContainer.addView(v1);

            }

            for(int i=0;i<houserules.length();i++){
                TextView rules=new TextView(getActivity());
                rules.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                rules.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                rules.setLineSpacing(CalrolixAppHelper.dpToPx(1.2f,getActivity()),1.2f);
                rules.setText(houserules.getString(i));
                rules.setPadding(padding,padding,padding,padding);

                //line view

                View v1=new View(getActivity());
                v1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1));
                v1.setBackgroundColor(Color.parseColor("#80c9c9c9"));

                houseContainer.addView(rules);
                houseContainer.addView(v1);

            }
        } catch (JSONException e) {
            // A parse failure is only logged: rows added before the failing read remain, and the
            // dialog still opens.
            e.printStackTrace();
        }
        // This sits outside the try, so the OK button is wired even when parsing fails.
        okButton.setOnClickListener(new ClickRouter(this,21));

        return v;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume and replaces the MATCH_PARENT width set in onCreateDialog.
        Window window = getDialog().getWindow();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;

        // The width is 95% of the screen, truncated, so a 1080 px display gives 1026 px; the
        // height still wraps its content.
        window.setLayout((int) (width * .95), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Adjust-resize lets the window shrink when a soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
