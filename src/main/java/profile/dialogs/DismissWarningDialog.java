/*
 * Shows a warning dialog fragment with one acknowledge button, whose click is routed through
 * ClickRouter with code 4. onCreateDialog builds a bare, untitled Dialog with a transparent
 * background, onCreateView supplies the inflated layout, and onResume sizes the window to 90% of
 * the screen width and centers it. While dismissAllowed is false, each dismissal shows a long
 * toast whose text is read through hostActivity, so onAttach must have received an Activity before
 * the dialog can be dismissed.
 */
package profile.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.astro.ui.ClickRouter;

import com.sellara.calrolix.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class DismissWarningDialog extends DialogFragment {

    /**
     * Read in onDismiss; while it stays false, every dismissal comes with the warning toast.
     */
    public boolean dismissAllowed = false;
    public Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // hostActivity is set only when the context is an Activity; onDismiss reads string
        // resources through it.
        if(context instanceof Activity){
            hostActivity=(Activity) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The RelativeLayout is only an initial content view; DialogFragment puts the view
        // returned by onCreateView into this dialog.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Touching outside cancels the dialog, which also runs onDismiss and shows its warning
        // unless dismissAllowed is true.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_dissmiss, container, false);
        FancyButton btn = view.findViewById(R.id.btn_dissmiss_understand);
        btn.setOnClickListener(new ClickRouter(this, 4));
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(!dismissAllowed) {
            Toast.makeText(getActivity(),
                    hostActivity.getResources()
                            .getString(R.string.dissmiss_warning),
                    Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        //Get the window of the dialog
        Window window = getDialog().getWindow();
        //Set the width and height
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a 1080-pixel-wide display gives a 972-pixel-wide dialog; the cast drops any
        // fraction.
        int width = (int) (displayMetrics.widthPixels * 0.9);
        window.setLayout(width,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
