/*
 * Opens a screen of five buttons. onCreate inflates the layout, checks that each button exists,
 * builds a ProgressPanelBinding, and gives each button a DialogOpenClickListener with its own
 * index from 0 to 4. If any button is missing, it throws a NullPointerException that names that
 * button's resource.
 */
package com.sellara.calrolix.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import app.binding.ProgressPanelBinding;

public class DialogDemoActivity extends AppCompatActivity {

    /**
     * Set in onCreate only after all five buttons are found.
     */
    public ProgressPanelBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(2131624000, null, false);
        // id reported when a required view is missing
        int missingId = 2131428489;
        // Each lookup first stores its id in missingId, so the throw at the end names the first
        // button that was not found.
        Button header = (Button) ViewBindings.findChildViewById(rootView, 2131428489);
        if (header != null) {
            missingId = 2131428490;
            Button panel = (Button) ViewBindings.findChildViewById(rootView, 2131428490);
            if (panel != null) {
                missingId = 2131428491;
                Button body = (Button) ViewBindings.findChildViewById(rootView, 2131428491);
                if (body != null) {
                    missingId = 2131428492;
                    Button status = (Button) ViewBindings.findChildViewById(rootView, 2131428492);
                    if (status != null) {
                        missingId = 2131428493;
                        Button footer = (Button) ViewBindings.findChildViewById(rootView, 2131428493);
                        if (footer != null) {
                            LinearLayout root = (LinearLayout) rootView;
                            binding = new ProgressPanelBinding(root, header, panel, body, status, footer, 0);

                            setContentView(root);

                            // All five buttons share one listener class; only the index passed to
                            // it, 0 for header through 4 for footer, differs.
                            binding.header.setOnClickListener(new DialogOpenClickListener(this, 0));
                            binding.panel.setOnClickListener(new DialogOpenClickListener(this, 1));
                            binding.body.setOnClickListener(new DialogOpenClickListener(this, 2));
                            binding.status.setOnClickListener(new DialogOpenClickListener(this, 3));
                            binding.footer.setOnClickListener(new DialogOpenClickListener(this, 4));
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }
}
