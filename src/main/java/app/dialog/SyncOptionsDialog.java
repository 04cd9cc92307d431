/*
 * Dialog fragment that asks how to sync and reports the answer to a SyncOptionsListener. onAttach
 * keeps the host Activity. onCreate reads the fromFragment and from arguments. onCreateView
 * inflates lay_sync_option and binds the required views into a ProfileCardBinding. onViewCreated
 * picks the listener, wires the click handlers and chooses the texts. Android calls these in that
 * order, so activity and binding are set before onViewCreated uses them. Clicks either confirm,
 * dismiss, or pass the selected option to the listener.
 */
package app.dialog;

import app.binding.ProfileCardBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sellara.calrolix.R;

import mehdi.sakout.fancybuttons.FancyButton;

import base.BaseDialogFragment;

import listeners.TabCheckListener;

public class SyncOptionsDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * -1 means no option is chosen. Nothing in this class assigns it, so only code outside this
     * class, such as the group's checked-change listener, can change it.
     */
    public int selectedOption = -1;
    public SyncOptionsListener listener;
    /**
     * Chooses the listener source: the parent fragment when true, the host activity when false.
     */
    public boolean fromFragment;
    public ProfileCardBinding binding;
    public Activity activity;
    /**
     * Defaults to "other", which selects the how-to-sync texts unless the arguments carry a
     * different value.
     */
    public String from="other";

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null for a non-Activity context. onViewCreated reads resources through
        // it, so the host must be an Activity.
        if(context instanceof Activity){
            activity=(Activity)context;
        }
    }

    @Override
    public final void onClick(View view) {
        // Confirm: both the icon and the title act as one confirm control, telling the listener
        // and then closing.
        if (view.getId() == R.id.container || view.getId() == R.id.titleText) {
            SyncOptionsListener listener=this.listener;
            listener.onConfirm();
            dismiss();
        } else if (view.getId() == R.id.imageView) {
            dismiss();
        } else if(view.getId()== R.id.valueText){
            // The continue button does nothing until an option is chosen. For example, with option
            // 1 selected it reports 1 and closes.
            if(selectedOption!=-1){
                listener.onOptionSelected(selectedOption);
                dismiss();
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, fromFragment stays false and from stays "other". A "from" key
        // replaces the default even if its value differs in case.
        if (getArguments() != null) {
            fromFragment=getArguments().getBoolean("fromFragment");
            if(getArguments().containsKey("from")) {
                from = getArguments().getString("from");
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_sync_option, container, false);
        // Binds each required child view; the id of the first missing one is reported
        int missingId = R.id.container;
        ImageView confirmIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.container);
        if (confirmIcon != null) {
            missingId = R.id.titleText;
            TextView confirmText = (TextView) ViewBindings.findChildViewById(view, R.id.titleText);
            if (confirmText != null) {
                // The inflated root is cast to CardView, so the layout's root element must be a
                // CardView.
                CardView root = (CardView) view;
                missingId = R.id.imageView;
                FancyButton dismissButton = (FancyButton) ViewBindings.findChildViewById(view, R.id.imageView);
                if (dismissButton != null) {
                    missingId = R.id.valueText;
                    FancyButton continueButton = (FancyButton) ViewBindings.findChildViewById(view, R.id.valueText);
                    if (continueButton != null) {
                        missingId = R.id.secondaryButton;
                        RadioGroup optionsGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.secondaryButton);
                        if (optionsGroup != null) {
                            missingId = 2131428779;
                            // This view and both radio buttons are checked for presence only and
                            // are not kept in the binding.
                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131428779) != null) {
                                missingId = R.id.arrowView;
                                if ((RadioButton) ViewBindings.findChildViewById(view, R.id.arrowView) != null) {
                                    missingId = R.id.markView;
                                    if ((RadioButton) ViewBindings.findChildViewById(view, R.id.markView) != null) {
                                        missingId = 2131429783;
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131429783);
                                        if (subtitleText != null) {
                                            // The binding is assigned only when every lookup
                                            // succeeds. Later code dereferences binding, so a
                                            // failed inflate never gets that far.
                                            binding = new ProfileCardBinding(root, confirmIcon, confirmText, dismissButton, continueButton, optionsGroup, subtitleText);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(fromFragment){
            listener = (SyncOptionsListener) getParentFragment();
        }else {
            listener = (SyncOptionsListener) activity;
        }
        RadioGroup optionsGroup = view.findViewById(R.id.secondaryButton);
        RadioButton radioCalrolix = view.findViewById(R.id.arrowView);
        RadioButton radioSync = view.findViewById(R.id.markView);
        FancyButton btnContinue = view.findViewById(R.id.valueText);
        ImageView imageView=view.findViewById(R.id.container);
        TextView titleText=view.findViewById(R.id.titleText);
        FancyButton valueText=view.findViewById(R.id.imageView);
        ((ImageView) binding.container).setOnClickListener(this);
        ((TextView) binding.titleText).setOnClickListener(this);
        ((FancyButton) binding.imageView).setOnClickListener(this);
        ((FancyButton) binding.valueText).setOnClickListener(this);
        // The match ignores case, so "ASK" also picks the dashboard texts. Any other value,
        // including the default "other", picks the how-to-sync texts.
        if(from.equalsIgnoreCase("ask")){
            ((TextView) binding.titleText).setText(activity.getResources().getString(R.string.common_dashboard));
            ((TextView) binding.iconView).setText(activity.getResources().getString(R.string.common_sync_a_new_birth_profile_new_2));
        }else {
            ((TextView) binding.titleText).setText(activity.getResources().getString(R.string.common_how_to_sync));
            ((TextView) binding.iconView).setText(activity.getResources().getString(R.string.common_sync_with_bluetooth));
        }
        ((RadioGroup) binding.secondaryButton).setOnCheckedChangeListener(new TabCheckListener(this,3));
    }


}
