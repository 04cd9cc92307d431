/*
 * Shows a bottom sheet dialog that can't be dismissed and opens fully expanded, offering five plan
 * options priced in rupees or dollars depending on the device's UTC offset. onCreateView builds
 * the view binding from the inflated layout. onViewCreated then picks the PlanSelectionListener,
 * loads prices from "APP_PREFERENCES", wires four header listeners and inflates one card per
 * option into the binding's outer layout. The order matters: onAttach stores the activity and
 * onCreate reads the argument flag before onViewCreated uses both. The first option is clicked
 * programmatically so it starts selected.
 */
package com.sellara.calrolix.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONObject;

import base.BaseDialogFragment;
import app.binding.CardLayoutBinding;

public class PlanDialogFragment extends BaseDialogFragment {

    public JSONObject answers;
    /**
     * Set only in onAttach when the attached context is an Activity; onViewCreated reads it for
     * preferences and adapters, and as the listener unless fromParentFragment is true.
     */
    public Activity activity;
    public String[] labels;
    public String[] descriptions;
    public ArrayAdapter adapter;
    public SharedPreferences preferences;
    public PlanSelectionListener listener;
    /**
     * Offset from UTC in hours as the string form of a double, such as "5.5" or "0.0"; the price
     * branch compares this text with "5.5".
     */
    public String timeZoneOffset;
    /**
     * Index i of each of the four price arrays belongs to option card i (0 to 4); rupee prices
     * come from string preferences, dollar prices from int preferences.
     */
    public int[] rupeeSalePrices;
    public int[] rupeeOriginalPrices;
    public int[] dollarSalePrices;
    public int[] dollarOriginalPrices;
    public CardLayoutBinding binding;
    /**
     * True when the "param1" argument is set; then the parent fragment, not the activity, must
     * implement PlanSelectionListener.
     */
    public boolean fromParentFragment;
    public int selectedPlan = 1;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the flag stays false and the activity becomes the listener.
        if (getArguments() != null) {
            fromParentFragment = getArguments().getBoolean("param1");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624562, container, false);
        // Id of the view currently looked up, reported if it is missing
        int missingId = 2131427624;
        // The lookups nest, so the first absent view ends the search and its id, already held in
        // missingId, reaches the exception below.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131427624);
        if (imageView != null) {
            missingId = 2131427632;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131427632);
            if (textView != null) {
                missingId = 2131427772;
                LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131427772);
                if (topLayout != null) {
                    missingId = 2131427934;
                    FancyButton firstButton = (FancyButton) ViewBindings.findChildViewById(view, 2131427934);
                    if (firstButton != null) {
                        missingId = 2131428244;
                        View lineView = ViewBindings.findChildViewById(view, 2131428244);
                        if (lineView != null) {
                            missingId = 2131428625;
                            // This view and the two AvenirText views must exist, but none of them
                            // is passed to the binding.
                            if ((HorizontalScrollView) ViewBindings.findChildViewById(view, 2131428625) != null) {
                                missingId = 2131428822;
                                LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131428822);
                                if (bottomLayout != null) {
                                    // The inflated root itself must be a ConstraintLayout,
                                    // otherwise this cast throws ClassCastException; it is both
                                    // stored in the binding and returned.
                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                    missingId = 2131429218;
                                    if ((AvenirText) ViewBindings.findChildViewById(view, 2131429218) != null) {
                                        missingId = 2131430128;
                                        if ((AvenirText) ViewBindings.findChildViewById(view, 2131430128) != null) {
                                            missingId = 2131430323;
                                            FancyButton secondButton = (FancyButton) ViewBindings.findChildViewById(view,
                                                    2131430323);
                                            if (secondButton != null) {
                                                binding = new CardLayoutBinding(rootLayout, imageView, textView, topLayout,
                                                        firstButton, lineView, bottomLayout, secondButton);
                                                return rootLayout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // BottomSheetBehavior.from needs the container's parent to carry a BottomSheetBehavior in
        // CoordinatorLayout params, else it throws IllegalArgumentException; the expanded state
        // shows the whole sheet rather than a peek height.
        BottomSheetBehavior.from((View) ((ConstraintLayout) binding.containerView).getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);

        if (getDialog() != null && getDialog().getWindow() != null) {
            // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so content above it
            // stays reachable.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Back presses and taps outside no longer dismiss the dialog.
        setCancelable(false);

        if (fromParentFragment) {
            // The cast throws ClassCastException if the chosen host does not implement
            // PlanSelectionListener.
            listener = (PlanSelectionListener) getParentFragment();
        } else {
            listener = (PlanSelectionListener) activity;
        }

        preferences = activity.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);

        labels = getResources().getStringArray(R.array.spinner_array);
        descriptions = getResources().getStringArray(R.array.answer_text);

        new ArrayAdapter(activity, R.layout.spinner_item, labels).setDropDownViewResource(R.layout.spinner_item);

        adapter = new ArrayAdapter(activity, R.layout.spinner_item, descriptions);
        adapter.setDropDownViewResource(R.layout.spinner_item);

        // Current offset from UTC in hours
        TimeZone tz = Calendar.getInstance().getTimeZone();
        // getOffset at the current time includes daylight saving; dividing milliseconds by
        // 3,600,000.0 gives a double, e.g. 19,800,000 ms becomes 5.5 and the text "5.5", while UTC
        // gives "0.0".
        timeZoneOffset = String.valueOf(tz.getOffset(new Date().getTime()) / (1000.0 * 60 * 60));

        // Rupee values are stored as strings and parsed with Integer.parseInt, which throws
        // NumberFormatException for any non-numeric text; absent keys use the literal defaults.
        rupeeSalePrices = new int[] {
                Integer.parseInt(preferences.getString("oneq", "")),
                Integer.parseInt(preferences.getString("twoq", "899")),
                Integer.parseInt(preferences.getString("threeq", "1299")),
                Integer.parseInt(preferences.getString("fourq", "1699")),
                Integer.parseInt(preferences.getString("fiveq", "2100")),
        };

        rupeeOriginalPrices = new int[] {
                Integer.parseInt(preferences.getString("oneqS", "999")),
                Integer.parseInt(preferences.getString("twoqS", "1998")),
                Integer.parseInt(preferences.getString("threeqS", "2997")),
                Integer.parseInt(preferences.getString("fourqS", "3996")),
                Integer.parseInt(preferences.getString("fiveqS", "4995")),
        };


        // Dollar values are stored as ints; getInt throws ClassCastException if a key holds
        // another type.
        dollarSalePrices = new int[] {
                preferences.getInt("oneq_paypal", 14),
                preferences.getInt("twoq_paypal", 24),
                preferences.getInt("threeq_paypal", 34),
                preferences.getInt("fourq_paypal", 41),
                preferences.getInt("fiveq_paypal", 51),
        };

        dollarOriginalPrices = new int[] {
                preferences.getInt("oneqS_paypal", 39),
                preferences.getInt("twoqS_paypal", 59),
                preferences.getInt("threeqS_paypal", 69),
                preferences.getInt("fourqS_paypal", 89),
                preferences.getInt("fiveqS_paypal", 99),
        };

        ((FancyButton) binding.actionView).setOnClickListener(new PlanButtonClickListener(this,0));
        ((ImageView) binding.imageView).setOnClickListener(new PlanButtonClickListener(this,1));
        // Each of the four header views gets its own PlanButtonClickListener, told apart by the
        // index 0 to 3 passed with this fragment.
        binding.titleText.setOnClickListener(new PlanButtonClickListener(this,2));
        ((FancyButton) binding.extraView).setOnClickListener(new PlanButtonClickListener(this,3));

        LayoutInflater cardInflater = LayoutInflater.from(getContext());
        // One card per option; index i matches the option string picked in the switch and the
        // entry read from each price array.
        for (int i = 0; i < 5; i++) {
            // Passing the parent with attachToRoot false gives the card layout params without
            // adding it; it is added later inside a CardView wrapper.
            View cardView = cardInflater.inflate(R.layout.item_premium_package, (LinearLayout) binding.outerView, false);
            TextView optionName = cardView.findViewById(R.id.price_text);
            String name = "";
            switch (i) {
                case 0:
                    name = getString(R.string.give_your_question);
                    break;
                case 1:
                    name = getString(R.string.option_2);
                    break;
                case 2:
                    name = getString(R.string.option_3);
                    break;
                case 3:
                    name = getString(R.string.option_4);
                    break;
                case 4:
                    name = getString(R.string.option_5);
                    break;
            }

            optionName.setText(name);

            TextView originalPriceText, salePriceText;
            LinearLayout optionLayout = cardView.findViewById(R.id.offer_layout);

            originalPriceText = cardView.findViewById(R.id.actual_price);
            // OR-ing in the strike-through flag keeps the existing paint flags and draws the
            // original price crossed out.
            originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            salePriceText = cardView.findViewById(R.id.offer_price);

            // An offset of 5.5 hours (India) shows rupee prices, any other one dollar prices
            if (timeZoneOffset.equalsIgnoreCase("5.5")) {
                originalPriceText.setText("\u20B9 " + rupeeOriginalPrices[i] + "/-");
                salePriceText.setText("\u20B9 " + rupeeSalePrices[i] + "/-");
            } else {
                // With default values, option 1 here shows "$ 59/-" struck through beside "$
                // 24/-", while the rupee branch shows "₹ 1998/-" and "₹ 899/-".
                originalPriceText.setText("$ " + dollarOriginalPrices[i] + "/-");
                salePriceText.setText("$ " + dollarSalePrices[i] + "/-");
            }

            // Each card gets its own wrapper whose width fills the outer layout and whose height
            // wraps the card.
            final CardView cView = new CardView(requireContext());
            final ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cView.setLayoutParams(params);
            cView.addView(cardView);

            // The listener receives this card's layout, both price views and index i, so a click
            // acts on that specific option.
            optionLayout.setOnClickListener(new PlanCardClickListener(this, optionLayout, originalPriceText, salePriceText, i));

            ((LinearLayout) binding.outerView).addView(cView);

            if (i == 0) {
                // performClick runs the listener just set as a real tap would, so option 0 is
                // selected when the sheet opens; it only works after setOnClickListener above.
                optionLayout.performClick();
            }
        }
    }
}
