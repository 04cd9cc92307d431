/*
 * Shows a horizontal list of shop categories passed in as a serializable argument. onCreate reads
 * the list, onCreateView inflates the layout and checks that the title text and the RecyclerView
 * are present, and onViewCreated attaches a CategoryAdapter and submits the list. The adapter
 * keeps this fragment as its host, and a category click goes back through that host, which opens
 * the category's product screen from its activity field.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.sellara.calrolix.R;
import com.sellara.calrolix.models.shop.CategoryItem;

import java.util.ArrayList;

import app.binding.ListBinding;
import app.shop.ui.CategoryAdapter;

public class CategoryListFragment extends Fragment {
    public ListBinding binding;

    public CategoryAdapter adapter;
    public Activity activity;

    /**
     * Null when the fragment has no arguments; ListAdapter treats a null submission as an empty
     * list.
     */
    public ArrayList<CategoryItem> categoryItems;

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
            // Unchecked cast: the categoryItems argument must hold an ArrayList of CategoryItem.
            categoryItems = (ArrayList<CategoryItem>) getArguments().getSerializable("categoryItems");
        }

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131624500, container, false);
        // missingId tracks the lookup in progress so the exception names the absent view;
        // categoryText is checked but only the RecyclerView goes into the binding.
        int missingId = R.id.categoryText;
        TextView categoryText = ViewBindings.findChildViewById(view, R.id.categoryText);
        if (categoryText != null) {
            missingId = R.id.recViewProductCategory;
            RecyclerView recViewProductCategory = ViewBindings.findChildViewById(view, R.id.recViewProductCategory);
            if (recViewProductCategory != null) {
                ConstraintLayout rootView = (ConstraintLayout) view;
                binding = new ListBinding(rootView, recViewProductCategory, 1);
                return rootView;
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created only the first time this instance creates its view, and attached
        // to each new view.
        if (this.adapter == null) {
            DiffUtil.ItemCallback<CategoryItem> diffCallback = CategoryItem.itemCallback;
            Activity ctx = this.activity;
            CategoryAdapter categoryAdapter = new CategoryAdapter(diffCallback);
            // Six hex colour strings handed to the adapter.
            categoryAdapter.colors = new String[]{"#f9e4cd", "#e3d8f1", "#e6eecb", "#f6f5ee", "#f7f4f0", "#eaeaf7"};
            // The adapter's context is the activity captured in onAttach.
            categoryAdapter.context = ctx;
            categoryAdapter.host = this;
            this.adapter = categoryAdapter;
        }
        binding.itemList.setAdapter(this.adapter);
        // Orientation 0 is horizontal and the layout is not reversed; a new layout manager is set
        // each time the view is created.
        binding.itemList.setLayoutManager(new LinearLayoutManager((Context) this.activity, 0, false));
        // ListAdapter diffs the list with CategoryItem.itemCallback before showing it; the same list
        // submitted again changes nothing.
        adapter.submitList(categoryItems);
    }
}
