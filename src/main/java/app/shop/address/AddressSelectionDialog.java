/*
 * Lists all addresses from the cart DAO in a full-height sheet and opens an AddressFormFragment
 * from its header. onAttach takes the host activity as both context and AddressCallback, and
 * onCreate reads the billing flag. onCreateView checks and binds the layout, then onViewCreated
 * wires the adapter and click handlers and does the first load. The billing flag is only passed on
 * to the form opened from the header. refreshAddresses reloads the list and can be called again at
 * any point after onViewCreated has created the adapter.
 */
package app.shop.address;

import app.animation.ViewRunnable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarListBinding;
import app.shop.ui.AddressAdapter;

import com.sellara.calrolix.R;
import com.sellara.calrolix.database.roomDatabase.ProductDatabase;
import com.sellara.calrolix.models.shop.ProductDeliveryAddress;
import com.sellara.calrolix.service.AnalyticsApplication;

import base.BaseDialogFragment;

public class AddressSelectionDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Stays null when the fragment is attached to a context that is not an Activity.
     */
    public Activity activity;
    public boolean billingAddress;
    public AddressCallback listener;
    public ToolbarListBinding binding;
    public AddressAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity)
        {
            this.activity=(Activity)context;
            // The host activity must implement AddressCallback, or this cast throws
            // ClassCastException on attach.
            this.listener= (AddressCallback) activity;
        }
    }

    public AddressSelectionDialog() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the flag keeps its default of false.
            billingAddress=getArguments().getBoolean("billingAddress");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131624462, container, false);
        // missingId always holds the id of the view being checked, so when a lookup returns null
        // the exception below names that view.
        int missingId = R.id.toolbar;
        ImageView toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbarView != null) {
            missingId = R.id.app_bar;
            TextView appBarView = ViewBindings.findChildViewById(view, R.id.app_bar);
            if (appBarView != null) {
                missingId = 2131427491;
                RecyclerView listView = ViewBindings.findChildViewById(view, 2131427491);
                if (listView != null) {
                    missingId = R.id.title;
                    ImageView titleView = ViewBindings.findChildViewById(view, R.id.title);
                    if (titleView != null) {
                        missingId = 2131428244;
                        // These last two views are only checked for presence and are not kept in
                        // the binding.
                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131428244) != null) {
                            missingId = 2131429779;
                            if ((TextView) ViewBindings.findChildViewById(view, 2131429779) != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ToolbarListBinding(root, toolbarView, appBarView, listView, titleView, 4);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretch the bottom sheet to the full height
        Dialog dialog = getDialog();
        // Assumes the dialog contains a view with this id.
        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        View v = getView();
        if (v != null) {
            // Posted rather than run inline, so it executes later on the UI thread, after onStart
            // has returned.
            v.post(new ViewRunnable(v,5));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter=new AddressAdapter(ProductDeliveryAddress.itemCallback);
        // Gives the adapter a reference back to this dialog.
        adapter.owner = this;
        ((RecyclerView) binding.list).setAdapter(adapter);
        ((RecyclerView) binding.list).setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        ((ImageView) binding.toolbar).setOnClickListener(this);
        ((TextView) binding.appBar).setOnClickListener(this);
        ((ImageView) binding.title).setOnClickListener(this);
        // Runs last, after the adapter exists, because refreshAddresses dereferences it.
        refreshAddresses();
    }

    public void refreshAddresses() {
        ProductDatabase productDatabase=ProductDatabase.getInstance(AnalyticsApplication.appContext);
        // The DAO result is passed straight to the adapter, so the read happens synchronously on
        // the calling thread, here the main thread.
        adapter.submitList(productDatabase.getCartDao().getAllAddresses());
        // Forces a full rebind on top of whatever submitList does.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Toolbar and app bar both open the address form as a child of this dialog and pass along
        // the billing flag; the title view closes the dialog. The ids are distinct, so at most one
        // branch runs per click.
        if(v.getId()==R.id.toolbar|| v.getId()==R.id.app_bar)
            AddressFormFragment.newInstance(0,billingAddress,false).show(getChildFragmentManager(), ".TAG");
        if(v.getId()==R.id.title)
            dismiss();
    }
}
