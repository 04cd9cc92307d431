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

import app.dialog.BaseDialogFragment;

/**
 * Dialog for entering a shipping or billing address, or editing a stored one, that hands the saved
 * row id back to the host activity.
 */
public class AddressFormFragment extends BaseDialogFragment implements View.OnClickListener
{
    public TextInputFormBinding binding;

    public boolean billingAddress, editAddress;
    public long addId;

    public ShippingAddressListener listener;

    public AddressFormFragment()
    {

    }

    /**
     * Values go into the arguments bundle so they survive the fragment being recreated; the keys
     * must match those read in onCreate.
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
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            // The host activity must implement ShippingAddressListener or this cast throws; a
            // non-Activity context leaves listener null.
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
                // Every field is checked, without stopping at the first gap, so all empty fields
                // show their error at once; address line 2 (inputLayout2) is optional and not
                // counted.
                int validFeilds = 0;

                if (binding.inputLayout6.getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    binding.inputLayout6.setError("Enter name");
                }


                if (binding.inputLayout5.getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    binding.inputLayout5.setError("Enter email address");
                }


                if (binding.inputLayout7.getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    binding.inputLayout7.setError("Enter mobile number");
                }

                if (binding.inputLayout1.getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    binding.inputLayout1.setError("Enter address");
                }

                if (binding.inputLayout3.getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    binding.inputLayout3.setError("Enter city");
                }

                if (binding.inputLayout9.getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    binding.inputLayout9.setError("Enter zipcode");
                }

                if (binding.inputLayout4.getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    binding.inputLayout4.setError("Enter country");
                }

                if (binding.inputLayout8.getEditText().getText().toString().trim().length() > 0)
                {
                    validFeilds = validFeilds + 1;
                }
                else
                {
                    binding.inputLayout8.setError("Enter state");
                }

                // Eight required fields, so saving happens only when none is blank after trimming.
                if (validFeilds == 8)
                {
                    saveAddress();
                }
            }

            catch (Exception e)
            {
                // Any failure here is only logged, and the dialog stays open.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults (false, false, 0) mean a new shipping address.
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
        // id always holds the view being looked up, so a break reports exactly that view's
        // resource name; some views are only checked for presence and are not kept in the binding.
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
            // The layout root must be a NestedScrollView, or this cast throws.
            binding = new TextInputFormBinding((NestedScrollView) rootView, inputLayout1, inputLayout2, imageView, inputLayout3, inputLayout4, inputLayout5, inputLayout6, inputLayout7, submitButton, inputLayout8, inputLayout9);
            return rootView;
        }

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

        final View contentView = getView();
        if (contentView != null)
        {
            // Posting defers the runnable until the content view has been laid out.
            contentView.post(new ViewRunnable(contentView, 6));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        binding.imageView.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);

        if (editAddress)
        {
            // The stored address is read synchronously on the calling thread.
            ProductDatabase appDatabase = ProductDatabase.getInstance(AnalyticsApplication.appContext);

            ProductDeliveryAddress address = appDatabase.getCartDao().getDeliveryAddress(addId);

            // A missing row or a field without an EditText lands in this catch, leaving the
            // remaining fields empty.
            try
            {
                binding.inputLayout6.getEditText().setText(address.getUserName());
                binding.inputLayout5.getEditText().setText(address.getUser_email_id());
                binding.inputLayout7.getEditText().setText(address.getUser_mobile_number());
                binding.inputLayout1.getEditText().setText(address.getUser_address_line_1());
                // Line 2 has its own catch so a failure there still lets the fields after it be
                // filled.
                try
                {
                    binding.inputLayout2.getEditText().setText(address.getUser_address_line_2());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                binding.inputLayout3.getEditText().setText(address.getUser_city());
                binding.inputLayout9.getEditText().setText(address.getUser_zipcode());
                binding.inputLayout4.getEditText().setText(address.getUser_country());
                binding.inputLayout8.getEditText().setText(address.getUser_state());
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }

            binding.submitButton.setText("Update Address");
        }

        else
        {
            binding.submitButton.setText("Save Address");
        }

        // Watchers are attached only after pre-filling, so the setText calls above do not reach
        // them; the indices 0 to 7 follow the same field order as the checks in onClick.
        binding.inputLayout6.getEditText().addTextChangedListener(new FieldErrorWatcher(this, 0));
        binding.inputLayout5.getEditText().addTextChangedListener(new FieldErrorWatcher(this, 1));
        binding.inputLayout7.getEditText().addTextChangedListener(new FieldErrorWatcher(this, 2));
        binding.inputLayout1.getEditText().addTextChangedListener(new FieldErrorWatcher(this, 3));
        binding.inputLayout3.getEditText().addTextChangedListener(new FieldErrorWatcher(this, 4));
        binding.inputLayout9.getEditText().addTextChangedListener(new FieldErrorWatcher(this, 5));
        binding.inputLayout4.getEditText().addTextChangedListener(new FieldErrorWatcher(this, 6));
        binding.inputLayout8.getEditText().addTextChangedListener(new FieldErrorWatcher(this, 7));
    }


    public void saveAddress()
    {
        try
        {
            long id;
            ProductDatabase appDatabase = ProductDatabase.getInstance(AnalyticsApplication.appContext);

            ProductDeliveryAddress address = new ProductDeliveryAddress();
            // Values are stored untrimmed; only the validation trims them.
            address.setUserName(binding.inputLayout6.getEditText().getText().toString());
            address.setUser_email_id(binding.inputLayout5.getEditText().getText().toString());
            address.setUser_mobile_number(binding.inputLayout7.getEditText().getText().toString());
            address.setUser_address_line_1(binding.inputLayout1.getEditText().getText().toString());
            // The prefix means the stored line 2 always begins with a space, and an empty field is
            // stored as a single space.
            address.setUser_address_line_2(" " + binding.inputLayout2.getEditText().getText().toString());
            address.setUser_city(binding.inputLayout3.getEditText().getText().toString());
            address.setUser_zipcode(binding.inputLayout9.getEditText().getText().toString());
            address.setUser_country(binding.inputLayout4.getEditText().getText().toString());
            address.setUser_state(binding.inputLayout8.getEditText().getText().toString());

            // Action 1 updates the stored address, action 0 inserts it and yields the new id
            if (editAddress)
            {
                id = addId;
                address.setId(id);
                CartDao cartDao = appDatabase.getCartDao();
                // Runs the update as a blocking write in a transaction on the calling thread.
                DBUtil.performBlocking((ProductDatabase_Impl) cartDao.database, false, true, new DatabaseAction(cartDao, address, 1));
            }

            else
            {
                CartDao cartDao = appDatabase.getCartDao();
                // The insert result must come back as a boxed Long for this cast to succeed.
                id = (Long) DBUtil.performBlocking((ProductDatabase_Impl) cartDao.database, false, true, new DatabaseAction(cartDao, address, 0));
            }

            // The same id goes to exactly one callback, chosen by the billingAddress argument.
            if (billingAddress)
            {
                listener.getBillingAddress(id);
            }

            else
            {
                listener.getShippingAddress(id);
            }

            // Dismissal happens only after the listener returns; if the listener throws, the row
            // is already written but the dialog stays open.
            dismiss();
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
