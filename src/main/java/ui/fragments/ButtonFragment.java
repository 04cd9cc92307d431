/*
 * Dialog fragment that shows the astro_button layout and routes a tap on its home button to
 * ClickRouter, built with this fragment and kind 16.
 */
package ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sellara.calrolix.R;

import mehdi.sakout.fancybuttons.FancyButton;

import app.astro.ui.ClickRouter;
import base.BaseDialogFragment;

public class ButtonFragment extends BaseDialogFragment {

    public ButtonFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.astro_button, container, false);
        return rootView;
    }
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wired in onViewCreated because the button exists only after onCreateView has inflated
        // the layout.
        FancyButton button=view.findViewById(R.id.home);
        button.setOnClickListener(new ClickRouter(this,  16));
    }
}
