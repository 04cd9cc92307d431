/*
 * Shows a form for entering or editing a delivery address and saves it to the local Room database.
 * newInstance packs the mode flags and record id into the arguments, and onCreate reads them back.
 * onCreateView checks that each required view exists and builds the binding, which onViewCreated
 * then uses to wire clicks and, in edit mode, fill the fields from the stored record. A tap on the
 * submit view checks eight fields; if all are non-empty, saveAddress inserts or updates the row.
 * The resulting id goes to the host activity through ShippingAddressListener, picked by the
 * billing flag, and the dialog is dismissed.
 */
package app.shop.address;

import app.animation.ViewRunnable;
import app.binding.TextInputFormBinding;
import app.component.CartDao;
import app.component.DatabaseAction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.room.util.DBUtil;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.sellara.calrolix.R;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase_Impl;
import com.sellara.calrolix.models.shop.ProductDeliveryAddress;
import com.sellara.calrolix.service.AnalyticsApplication;

import mehdi.sakout.fancybuttons.FancyButton;

import base.BaseDialogFragment;

/**
 * Handles its own close and submit clicks; the host activity must implement
 * ShippingAddressListener, because onAttach casts it to that type.
 */
public class AddressFormFragment extends BaseDialogFragment implements View.OnClickListener
{
    /**
     * Assigned in onCreateView, so it is null until that has run and must not be read earlier.
     */
    public TextInputFormBinding binding;

    /**
     * Read from the arguments in onCreate: billingAddress picks which listener callback gets the
     * saved id, and editAddress picks update over insert.
     */
    public boolean billingAddress, editAddress;
    /**
     * Row id of the address to edit; it is used only when editAddress is true.
     */
    public long addId;

    /**
     * Set in onAttach only when the context is an Activity; saveAddress calls it without a null
     * check.
     */
    public ShippingAddressListener listener;

    /**
     * The framework recreates fragments through this public no-argument constructor, so state has
     * to travel in the arguments bundle, not in constructor parameters.
     */
    public AddressFormFragment()
    {

    }

    /**
     * The keys written here must match the ones onCreate reads; because they are stored as
     * arguments, they survive the fragment being recreated.
     */
    public static AddressFormFragment newInstance(long addId, boolean isBilling_address, boolean isEdit_address)
    {
        Bundle argument = new Bundle();
        argument.putBoolean("billingAddress", isBilling_address);
        argument.putBoolean("editAddress", isEdit_address);
        argument.putLong("addId", addId);
        AddressFormFragment fragment = new AddressFormFragment();
        fragment.setArguments(argument);
        return fragment;
    }



    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // If the host activity does not implement ShippingAddressListener, this cast throws
        // ClassCastException during attach.
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            listener = (ShippingAddressListener) activity;
        }
    }


    @Override
    public void onClick(View v)
    {

        // Click on Close Button
        if (v.getId() == R.id.imageView)
        {
            dismiss();
        }


        // click on Save Address
        else if (v.getId() == R.id.submitButton)
        {
            try
            {
                // All eight checks always run, with none stopping early, so every empty field
                // shows its error at once and each filled field adds one to the count.
                int validFeilds = 0;

                // Each field is trimmed before its length is checked, so a field holding only
                // spaces counts as empty and gets its error message.
                if (((TextInputLayout) binding.inputLayoutHairColor).getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    ((TextInputLayout) binding.inputLayoutHairColor).setError("Enter name");
                }


                if (((TextInputLayout) binding.inputLayoutWeight).getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    ((TextInputLayout) binding.inputLayoutWeight).setError("Enter email address");
                }


                if (((TextInputLayout) binding.inputLayoutBiography).getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    ((TextInputLayout) binding.inputLayoutBiography).setError("Enter mobile number");
                }

                if (((TextInputLayout) binding.headerGroup).getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    ((TextInputLayout) binding.headerGroup).setError("Enter address");
                }

                if (((TextInputLayout) binding.inputLayoutAge).getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    ((TextInputLayout) binding.inputLayoutAge).setError("Enter city");
                }

                if (((TextInputLayout) binding.inputLayoutNotes).getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    ((TextInputLayout) binding.inputLayoutNotes).setError("Enter zipcode");
                }

                if (((TextInputLayout) binding.inputLayoutHeight).getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    ((TextInputLayout) binding.inputLayoutHeight).setError("Enter country");
                }

                if (((TextInputLayout) binding.inputLayoutExtra).getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    ((TextInputLayout) binding.inputLayoutExtra).setError("Enter state");
                }

                // Saving needs all eight fields filled; for example, seven filled and one blank
                // leaves the count at 7, so nothing is saved and the dialog stays open.
                if (validFeilds == 8)
                {
                    saveAddress();
                }
            }

            catch (Exception e)
            {
                // Any exception during validation is only logged; the dialog stays open and no
                // save happens.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their Java defaults (false, false, 0), which is the
        // same as adding a new shipping address.
        if (getArguments() != null)
        {
            billingAddress = getArguments().getBoolean("billingAddress");
            editAddress = getArguments().getBoolean("editAddress");
            addId = getArguments().getLong("addId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_shipping_address_form, container, false);

        // Every required view must exist; otherwise the first missing id is reported
        int id;
        // Before each lookup, id is set to the view about to be checked, so a break leaves id
        // holding the first view that was not found.
        lookup:
        {
            id = R.id.inputLayout1;
            TextInputLayout inputLayout1 = ViewBindings.findChildViewById(rootView, R.id.inputLayout1);
            if (inputLayout1 == null)
            {
                break lookup;
            }
            id = R.id.inputLayout2;
            TextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, R.id.inputLayout2);
            if (inputLayout2 == null)
            {
                break lookup;
            }
            // Views such as this one are only checked for presence; they are not passed into the
            // binding.
            id = R.id.panchangLocation;
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.panchangLocation) == null)
            {
                break lookup;
            }
            id = R.id.titleTextView;
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.titleTextView) == null)
            {
                break lookup;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
            if (imageView == null)
            {
                break lookup;
            }
            id = R.id.inputLayout3;
            TextInputLayout inputLayout3 = ViewBindings.findChildViewById(rootView, R.id.inputLayout3);
            if (inputLayout3 == null)
            {
                break lookup;
            }
            id = R.id.recent_searches;
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.recent_searches) == null)
            {
                break lookup;
            }
            id = R.id.topRl;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.topRl) == null)
            {
                break lookup;
            }
            id = R.id.inputLayout4;
            TextInputLayout inputLayout4 = ViewBindings.findChildViewById(rootView, R.id.inputLayout4);
            if (inputLayout4 == null)
            {
                break lookup;
            }
            id = R.id.inputLayout5;
            TextInputLayout inputLayout5 = ViewBindings.findChildViewById(rootView, R.id.inputLayout5);
            if (inputLayout5 == null)
            {
                break lookup;
            }
            id = R.id.inputLayout6;
            TextInputLayout inputLayout6 = ViewBindings.findChildViewById(rootView, R.id.inputLayout6);
            if (inputLayout6 == null)
            {
                break lookup;
            }
            id = R.id.inputLayout7;
            TextInputLayout inputLayout7 = ViewBindings.findChildViewById(rootView, R.id.inputLayout7);
            if (inputLayout7 == null)
            {
                break lookup;
            }
            id = R.id.submitButton;
            FancyButton submitButton = ViewBindings.findChildViewById(rootView, R.id.submitButton);
            if (submitButton == null)
            {
                break lookup;
            }
            id = R.id.inputLayout8;
            TextInputLayout inputLayout8 = ViewBindings.findChildViewById(rootView, R.id.inputLayout8);
            if (inputLayout8 == null)
            {
                break lookup;
            }
            id = R.id.inputLayout9;
            TextInputLayout inputLayout9 = ViewBindings.findChildViewById(rootView, R.id.inputLayout9);
            if (inputLayout9 == null)
            {
                break lookup;
            }
            // The root is cast to NestedScrollView, so the layout's top-level view must be of that
            // type or a ClassCastException follows.
            binding = new TextInputFormBinding((NestedScrollView) rootView, inputLayout1, inputLayout2, imageView, inputLayout3, inputLayout4, inputLayout5, inputLayout6, inputLayout7, submitButton, inputLayout8, inputLayout9);
            return rootView;
        }

        // getResourceName turns the numeric id into its resource name, so the exception message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Let the bottom sheet take the full height
        View view = getDialog().findViewById(R.id.design_bottom_sheet);
        view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        // getView returns null when onCreateView produced no view, so the post is skipped in that
        // case.
        final View contentView = getView();
        if (contentView != null)
        {
            // post queues the runnable on the view's UI-thread message queue, so it runs after the
            // current frame work rather than inside onStart.
            contentView.post(new ViewRunnable(contentView, 6));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // binding was built in onCreateView, which runs before this method, so its views can be
        // used here.
        binding.imageView.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);

        // In edit mode, the stored record is read synchronously by addId and copied into the
        // fields before the text watchers are attached, so the watchers do not see this prefill.
        if (editAddress)
        {
            ProductDatabase appDatabase = ProductDatabase.getInstance(AnalyticsApplication.appContext);

            // If no row matches addId, address is null and the first getter below throws; the
            // catch logs it and the fields stay empty.
            ProductDeliveryAddress address = appDatabase.getCartDao().getDeliveryAddress(addId);

            try
            {
                ((TextInputLayout) binding.inputLayoutHairColor).getEditText().setText(address.getUserName());
                ((TextInputLayout) binding.inputLayoutWeight).getEditText().setText(address.getUser_email_id());
                ((TextInputLayout) binding.inputLayoutBiography).getEditText().setText(address.getUser_mobile_number());
                ((TextInputLayout) binding.headerGroup).getEditText().setText(address.getUser_address_line_1());
                try
                {
                    String line2 = address.getUser_address_line_2();
                    ((TextInputLayout) binding.inputLayoutName).getEditText().setText(line2 != null && line2.startsWith(" ") ? line2.substring(1) : line2);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                ((TextInputLayout) binding.inputLayoutAge).getEditText().setText(address.getUser_city());
                ((TextInputLayout) binding.inputLayoutNotes).getEditText().setText(address.getUser_zipcode());
                ((TextInputLayout) binding.inputLayoutHeight).getEditText().setText(address.getUser_country());
                ((TextInputLayout) binding.inputLayoutExtra).getEditText().setText(address.getUser_state());
            }

            catch (Exception e)
            {
                // Any exception in the prefill only stops the remaining fields from being filled;
                // the button label and watchers are still set up afterwards.
                e.printStackTrace();
            }

            ((FancyButton) binding.nextButton).setText("Update Address");
        }

        else
        {
            ((FancyButton) binding.nextButton).setText("Save Address");
        }

        ((TextInputLayout) binding.inputLayoutHairColor).getEditText().addTextChangedListener(new FieldErrorWatcher(this, 0));
        ((TextInputLayout) binding.inputLayoutWeight).getEditText().addTextChangedListener(new FieldErrorWatcher(this, 1));
        ((TextInputLayout) binding.inputLayoutBiography).getEditText().addTextChangedListener(new FieldErrorWatcher(this, 2));
        ((TextInputLayout) binding.headerGroup).getEditText().addTextChangedListener(new FieldErrorWatcher(this, 3));
        ((TextInputLayout) binding.inputLayoutAge).getEditText().addTextChangedListener(new FieldErrorWatcher(this, 4));
        ((TextInputLayout) binding.inputLayoutNotes).getEditText().addTextChangedListener(new FieldErrorWatcher(this, 5));
        ((TextInputLayout) binding.inputLayoutHeight).getEditText().addTextChangedListener(new FieldErrorWatcher(this, 6));
        ((TextInputLayout) binding.inputLayoutExtra).getEditText().addTextChangedListener(new FieldErrorWatcher(this, 7));
    }


    /**
     * Called only from onClick once all eight checked fields are non-empty, and it stores the raw,
     * untrimmed text of each field.
     */
    public void saveAddress()
    {
        try
        {
            long id;
            ProductDatabase appDatabase = ProductDatabase.getInstance(AnalyticsApplication.appContext);

            ProductDeliveryAddress address = new ProductDeliveryAddress();
            address.setUserName(((TextInputLayout) binding.inputLayoutHairColor).getEditText().getText().toString());
            address.setUser_email_id(((TextInputLayout) binding.inputLayoutWeight).getEditText().getText().toString());
            address.setUser_mobile_number(((TextInputLayout) binding.inputLayoutBiography).getEditText().getText().toString());
            address.setUser_address_line_1(((TextInputLayout) binding.headerGroup).getEditText().getText().toString());
            // The prepended space is the part that onViewCreated strips off when the form is
            // loaded for editing.
            address.setUser_address_line_2(" " + ((TextInputLayout) binding.inputLayoutName).getEditText().getText().toString());
            address.setUser_city(((TextInputLayout) binding.inputLayoutAge).getEditText().getText().toString());
            address.setUser_zipcode(((TextInputLayout) binding.inputLayoutNotes).getEditText().getText().toString());
            address.setUser_country(((TextInputLayout) binding.inputLayoutHeight).getEditText().getText().toString());
            address.setUser_state(((TextInputLayout) binding.inputLayoutExtra).getEditText().getText().toString());

            // Action 1 updates the stored address, action 0 inserts it and yields the new id
            if (editAddress)
            {
                // Reusing addId as the entity id makes the update act on the existing row rather
                // than on a new one.
                id = addId;
                address.setId(id);
                CartDao cartDao = appDatabase.getCartDao();
                // The DAO action runs synchronously on the calling thread, and the two flags ask
                // for a writable transaction.
                DBUtil.performBlocking((ProductDatabase_Impl) cartDao.database, false, true, new DatabaseAction(cartDao, address, 1));
            }

            else
            {
                CartDao cartDao = appDatabase.getCartDao();
                // The insert's result is unboxed from Long; a null result would throw here, and
                // the catch below would handle it.
                id = (Long) DBUtil.performBlocking((ProductDatabase_Impl) cartDao.database, false, true, new DatabaseAction(cartDao, address, 0));
            }

            // In both modes id is the row the caller should use: addId when editing, or the new
            // row id after an insert.
            if (billingAddress)
            {
                listener.getBillingAddress(id);
            }

            else
            {
                listener.getShippingAddress(id);
            }

            // Dismissing only after the callback means the host gets the id while the dialog is
            // still attached.
            dismiss();
        }

        catch (Exception e)
        {
            // If saving fails, the exception is only logged, no listener call is made, and the
            // form stays open with its current input.
            e.printStackTrace();
        }
    }
}
