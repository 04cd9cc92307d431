/*
 * Handles the two clicks on a product card. Mode 0 starts ProductDetailsActivity with the product
 * under the extra key "model"; any other mode shows a ProductBottomSheet for the product. Both
 * paths go through the holder's adapter to the ProductListFragment and read or replace its intent,
 * activity and sheet fields.
 */
package app.shop.ui;

import android.content.Intent;
import android.view.View;

import app.shop.address.ProductBottomSheet;
import app.ui.fragments.ProductListFragment;

import com.sellara.calrolix.models.shop.ProductsItem;
import com.sellara.calrolix.view.bottomSheetDialog.shop.ProductDetailsActivity;

public final class ProductClickListener implements View.OnClickListener {
    public final ProductViewHolder owner;
    public final ProductsItem product;
    public final int mode;

    public ProductClickListener(ProductViewHolder owner, ProductsItem product, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ProductAdapter adapter = owner.adapter;
                ProductListFragment parentFragment = adapter.fragment;
                // The intent is stored on the fragment before use, replacing any earlier one.
                parentFragment.intent = new Intent(parentFragment.activity, ProductDetailsActivity.class);
                parentFragment.intent.putExtra("model", product);
                parentFragment.activity.startActivity(parentFragment.intent);
                break;
            default:
                adapter = owner.adapter;
                parentFragment = adapter.fragment;
                // A new sheet is created only when none is stored or the stored one is not
                // visible, so taps while a sheet is showing do nothing. Otherwise the stored sheet
                // is replaced by the new one.
                if (parentFragment.sheet != null) {
                    if (!parentFragment.sheet.isVisible()) {
                        parentFragment.sheet = ProductBottomSheet.newInstance(product);
                        parentFragment.sheet.show(parentFragment.getChildFragmentManager(), ".TAG");
                    }
                } else {
                    parentFragment.sheet = ProductBottomSheet.newInstance(product);
                    parentFragment.sheet.show(parentFragment.getChildFragmentManager(), ".TAG");
                }
                break;
        }
    }
}
