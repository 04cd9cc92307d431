/*
 * Shows product cards for the ProductListFragment held in fragment. Each bind sets a background
 * for three specific category IDs, then the name and the current and strike-through prices taken
 * from the first price detail. It then loads the first image with a ProgressHideListener, given
 * the holder and mode 1, as Glide's request listener. Last, it attaches two ProductClickListener
 * instances: mode 0 on the card container opens the details screen, and mode 1 on the button opens
 * the product bottom sheet.
 */
package app.shop.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.ui.fragments.ProductListFragment;
import app.ui.fragments.ProgressHideListener;

import com.bumptech.glide.Glide;
import com.sellara.calrolix.R;
import com.sellara.calrolix.models.shop.ProductsItem;
import com.sellara.calrolix.service.AnalyticsApplication;

import mehdi.sakout.fancybuttons.FancyButton;

public final class ProductAdapter extends ListAdapter<ProductsItem, ProductViewHolder> {
    public ProductListFragment fragment;


    public ProductAdapter(@NonNull DiffUtil.ItemCallback<ProductsItem> diffCallback) {
        super(diffCallback);
    }

    @NonNull @Override
    public final ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_layout, parent, false);
        return new ProductViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        ProductsItem product = getItem(position);

        // Category IDs 9001, 9002 and 9003 each get their own color, and the same value is applied
        // to both the image and the container.
        if (product.getCategoryId() == 9001){
            ((ImageView) holder.binding.imageView).setBackgroundColor(Color.parseColor("#f9e4cd"));
            ((ConstraintLayout) holder.binding.containerView).setBackgroundColor(Color.parseColor("#f9e4cd"));
        } else if (product.getCategoryId() == 9002){
            ((ImageView) holder.binding.imageView).setBackgroundColor(Color.parseColor("#e3d8f1"));
            ((ConstraintLayout) holder.binding.containerView).setBackgroundColor(Color.parseColor("#e3d8f1"));
        } else if (product.getCategoryId() == 9003){
            ((ImageView) holder.binding.imageView).setBackgroundColor(Color.parseColor("#e6eecb"));
            ((ConstraintLayout) holder.binding.containerView).setBackgroundColor(Color.parseColor("#e6eecb"));
        }
        // shop products
        ((TextView) holder.binding.detailView).setText(product.getName());
        ((TextView) holder.binding.footerView).setText(product.getPrices().getCurrencySymbol() + product.getPrices().getDetails().get(0).getAmount());
        // Both price lines read detail 0 and use the same currency symbol as a prefix. For
        // example, symbol "$" with amount 10 and strike amount 15 gives "$10" and "$15".
        holder.binding.titleText.setText(product.getPrices().getCurrencySymbol() + product.getPrices().getDetails().get(0).getStrikeAmount());
        // Image errors are only logged, and the row still gets its text and clicks. A product with
        // no images has its image view cleared.
        try {
            // Clearing also cancels any load still pending from the holder's previous item, so a
            // recycled card does not later receive another product's image.
            if (!product.getNewimgs().isEmpty()) {
                // load the image from url
                try {
                    // Only the first image URL is loaded. The entry is cast to String, and a
                    // failure there is caught by the inner handler.
                    Glide.with(AnalyticsApplication.appContext).load((String) product.getNewimgs().get(0))
                            .listener(new ProgressHideListener(holder, 1))
                            .into((ImageView) holder.binding.imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Glide.with(AnalyticsApplication.appContext).clear((ImageView) holder.binding.imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((ConstraintLayout) holder.binding.containerView).setOnClickListener(new ProductClickListener(holder, product, 0));
        ((FancyButton) holder.binding.actionView).setOnClickListener(new ProductClickListener(holder, product, 1));
    }
}
