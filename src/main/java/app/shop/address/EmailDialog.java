/*
 * Dialog that asks for an email address and hands it to the host activity through EmailCallback.
 * onAttach captures the host as listener, and onCreateView verifies and binds four views.
 * onViewCreated then attaches a text watcher to the email field and click handlers for submit and
 * close, which EmailDialogClickListener carries out.
 */
package app.shop.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.binding.VariantRootBinding;

import com.google.android.material.textfield.TextInputLayout;

import mehdi.sakout.fancybuttons.FancyButton;

import profile.dialogs.ForwardingTextWatcher;

import base.BaseDialogFragment;

public class EmailDialog extends BaseDialogFragment {

    public EmailCallback listener;
    public VariantRootBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The host activity must implement EmailCallback or this cast throws; for a
            // non-Activity context, listener stays null.
            this.listener = (EmailCallback) (Activity) context;
        }
    }

    public EmailDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2131624597, container, false);
        // missingId tracks the view being looked up, so the exception names the first one missing
        // from the layout.
        int missingId = 2131427547;
        FancyButton submitButton = ViewBindings.findChildViewById(view, 2131427547);
        if (submitButton != null) {
            missingId = 2131427933;
            ImageView closeView = ViewBindings.findChildViewById(view, 2131427933);
            if (closeView != null) {
                missingId = 2131428295;
                TextInputLayout emailLayout = ViewBindings.findChildViewById(view, 2131428295);
                if (emailLayout != null) {
                    missingId = 2131428594;
                    // This view is only checked for presence and is not stored in the binding.
                    if ((TextView) ViewBindings.findChildViewById(view, 2131428594) != null) {
                        CardView root = (CardView) view;
                        // In the binding, firstView is the submit button, secondView the close
                        // icon and thirdView the email input layout.
                        binding = new VariantRootBinding(root, submitButton, closeView, emailLayout, 9);
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding must already be set by onCreateView. Action 0 submits and action 1 closes,
        // matching the cases in EmailDialogClickListener.
        super.onViewCreated(view, savedInstanceState);
        ((TextInputLayout) binding.thirdView).getEditText().addTextChangedListener(new ForwardingTextWatcher(this,12));
        ((FancyButton) binding.firstView).setOnClickListener(new EmailDialogClickListener(this,0));
        ((ImageView) binding.secondView).setOnClickListener(new EmailDialogClickListener(this,1));
    }
}
