/*
 * Shows a two-column grid of shop products and can open one product's detail screen straight away.
 * newInstance packs the product list and a product id into the arguments, and onCreate reads them
 * back. onViewCreated attaches a fresh ProductAdapter, submits the list and, when the id is set,
 * starts ProductDetailsActivity for a matching product.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.models.shop.ProductsItem;
import com.sellara.calrolix.view.bottomSheetDialog.shop.ProductDetailsActivity;

import java.util.ArrayList;

import app.binding.MultiRootBinding;
import app.shop.address.ProductBottomSheet;
import app.shop.ui.ProductAdapter;

public class ProductListFragment extends Fragment {
    public MultiRootBinding binding;

    public String productId;
    public Activity activity;

    public ProductAdapter adapter;
    public ArrayList<ProductsItem> products;

    public Intent intent;
    public ProductBottomSheet sheet;

    /**
     * The product id is stored under id and the list under productsItems; onCreate reads the same
     * keys.
     */
    public static ProductListFragment newInstance(String productId, ArrayList<ProductsItem> products) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("productsItems", products);
        bundle.putString("id", productId);

        final ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Unchecked cast: productsItems must hold an ArrayList of ProductsItem.
            products = (ArrayList<ProductsItem>) getArguments().getSerializable("productsItems");
            productId = getArguments().getString("id");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131624503, container, false);
        if (view != null) {
            RecyclerView recView = (RecyclerView) view;
            // The inflated root is the RecyclerView itself, so it is both root and content of the
            // binding.
            binding = new MultiRootBinding(recView, recView, 2);
            return recView;
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new adapter is made each time the view is created, and it holds a reference to this
        // fragment.
        this.adapter = new ProductAdapter(ProductsItem.itemCallback);
        adapter.fragment= this;

        ((RecyclerView) binding.contentView).setLayoutManager(new GridLayoutManager(activity, 2));
        ((RecyclerView) binding.contentView).setAdapter(adapter);

        adapter.submitList(products);
        adapter.notifyDataSetChanged();

        // The text "null" in any letter case means no product to open, and productId itself must
        // not be null. Example: id "ab12" matches an item whose product id is "AB12"; every match
        // in the list starts its own detail activity, with the item as the model extra.
        if (!productId.equalsIgnoreCase("null")) {
            for (int i = 0; i < products.size(); ++i) {
                String itemId = (products.get(i)).getProductId();
                if (itemId.equalsIgnoreCase(productId)) {
                    ProductsItem item = products.get(i);
                    intent = new Intent(activity, ProductDetailsActivity.class);
                    intent.putExtra("model", item);
                    startActivity(intent);
                }
            }
        }
    }
}
