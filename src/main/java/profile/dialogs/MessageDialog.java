/*
 * Shows a title and a message with a single okay control, whose click is routed through
 * ClickRouter with code 3. createMessageDialog stores both strings in the fragment's arguments,
 * which the framework restores when it re-creates the fragment, and onCreateView reads them back
 * into the two text views. onResume widens the window to 98% of the screen width and centers it.
 */
package profile.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.astro.ui.ClickRouter;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

public class MessageDialog  extends DialogFragment {

    /**
     * The framework needs a public no-argument constructor to re-create the fragment, which is why
     * the text travels in arguments.
     */
    public MessageDialog(){}

    public static MessageDialog createMessageDialog(String title,String message){
        Bundle args = new Bundle();
        args.putString("title",title);
        args.putString("msg",message);
        MessageDialog dialogFragment = new MessageDialog();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.message_dialog, container, false);
        AvenirText okay = view.findViewById(R.id.okayBtn);
        TextView titleTv = view.findViewById(R.id.headingTv);
        TextView mssgTv = view.findViewById(R.id.msgTv);
        // The keys must match those written by createMessageDialog; a dialog built with the bare
        // constructor has no arguments, so getArguments() returns null here.
        titleTv.setText(getArguments().getString("title"));
        mssgTv.setText(getArguments().getString("msg"));
        okay.setOnClickListener(new ClickRouter(this, 3));
        return view;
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
        // For example, 1080 pixels gives 1058.4, which the cast truncates to 1058.
        int width = (int) (displayMetrics.widthPixels * 0.98);
        window.setLayout(width,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
