/*
 * Lists cart entries for the checkout screen held in host. Each row shows the product name, a
 * "For" line, a gotra line and the price, and loads the product image. The price is prefixed with
 * a currency symbol read from preferences, which defaults to the rupee sign when the key is
 * absent, so a price of 499 shows as "₹499". A MultiClickListener built with mode 3 is attached to
 * the row's button. The preferences field is read through holder.adapter on every bind, so it
 * needs to be set before rows are shown.
 */
package app.shop.ui;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.listeners.MultiClickListener;

import com.bumptech.glide.Glide;
import com.sellara.calrolix.R;
import com.sellara.calrolix.models.shop.ProductDetailsCart;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.view.activity.shop.shopCheckout.ShopCheckout;

import mehdi.sakout.fancybuttons.FancyButton;

public final class CartAdapter extends ListAdapter<ProductDetailsCart, CartItemViewHolder> {
    public ShopCheckout host;
    public SharedPreferences preferences;

    public CartAdapter(DiffUtil.ItemCallback<ProductDetailsCart> diffCallback) {
        super(diffCallback);


    }

    @NonNull @Override
    public final CartItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_card, parent, false);
        return new CartItemViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(@NonNull CartItemViewHolder holder, int position) {
        ProductDetailsCart cart = getItem(position);

        // Going by the setText calls below, cardExp receives the gotra text and cardType receives
        // the "For" text.
        TextView cardNumber = (TextView) holder.binding.titleText;
        TextView cardExp = (TextView) holder.binding.imageView;
        TextView cardType = (TextView) holder.binding.iconView;

        cardNumber.setText(cart.getProductName());
        // The value "no name", in any case, shows as "For - unknown"; any other value follows "For
        // ", so "X" shows as "For X".
        if(!cart.getProductFor().equalsIgnoreCase("no name")) {
            cardType.setText("For "+cart.getProductFor());
        }
        else{
            cardType.setText("For - unknown");
        }
        // A value of "unknown" in any case falls to the else branch, which writes the same fixed
        // text, so "Unknown" also shows as "Gotra - unknown".
        if(!cart.getGotra().equalsIgnoreCase("unknown")){
            cardExp.setText("Gotra - "+cart.getGotra()); }
        else{
            cardExp.setText("Gotra - unknown");
        }
        ((TextView) holder.binding.secondaryButton).setText(holder.adapter.preferences.getString("order_currency_symbol","\u20B9") + cart.getProductSizePrice());

        // load the image from url
        try {
            // Glide is given the application context, so the load is not tied to this screen's
            // lifecycle. Any exception is printed, and the row still gets its click listener.
            Glide.with(AnalyticsApplication.appContext).load(cart.getProductImgUrl()).into((ImageView) holder.binding.valueText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((FancyButton) holder.binding.root).setOnClickListener(new MultiClickListener(3, holder, cart));
    }
}
