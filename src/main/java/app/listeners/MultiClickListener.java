/*
 * Routes clicks for several unrelated screens through one listener class. The final typeId picks
 * the branch in onClick, and owner and item must be the types that branch casts them to, or the
 * click throws ClassCastException. Type 0 opens a screen from a story activity, 1 shows a toast
 * from a table fragment, 2 opens a category's products, and any other value removes a product
 * through a cart view holder's adapter host.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.hora.LagnaTableFragment;
import app.shop.ui.CartItemViewHolder;
import app.shop.ui.CategoryViewHolder;
import app.ui.fragments.CategoryListFragment;

import com.sellara.calrolix.Screens.AskAstro;
import com.sellara.calrolix.fireBaseStory.FireBaseStoryActivity;
import com.sellara.calrolix.models.shop.CategoryItem;
import com.sellara.calrolix.models.shop.ProductDetailsCart;
import com.sellara.calrolix.view.activity.LandingPageOne;
import com.sellara.calrolix.view.activity.shop.CategoryProduct;

import java.util.HashMap;

public final class MultiClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int typeId;

    public MultiClickListener(int typeId,
            Object owner,
            Object item) {
        this.typeId = typeId;
        this.owner = owner;
        this.item = item;
    }

    /**
     * The typeId argument is not read: listeners built here always take the category branch, with
     * the view holder as owner and the category as item.
     */
    public MultiClickListener(CategoryViewHolder categoryViewHolder, int typeId,
            CategoryItem model) {
            this.typeId = 2;
            this.owner = categoryViewHolder;
            this.item = model;
    }

    @Override
    public final void onClick(View view) {
        switch (typeId) {
            case 0: {
                FireBaseStoryActivity activity = (FireBaseStoryActivity) owner;
                Intent intent;
                // The item text "ASK" opens AskAstro; any other text opens LandingPageOne and
                // forwards the LANDING_FOR extra from the activity's own launch intent, which must
                // therefore carry extras.
                if (((String) item).equals("ASK")) {
                    intent = new Intent(activity, AskAstro.class);
                } else {
                    intent = new Intent(activity, LandingPageOne.class);
                    intent.putExtra("LANDING_FOR", activity.getIntent().getExtras().getString("LANDING_FOR"));
                }
                activity.startActivity(intent);
                break;
            }
            case 1: {
                Fragment fragment = (LagnaTableFragment) owner;
                // The message is a string resource formatted with the item text.
                Toast.makeText(fragment.getActivity(), fragment.getString(2132017980, (String) item), Toast.LENGTH_SHORT).show();
                break;
            }
            case 2: {
                // The holder's adapter leads to the hosting CategoryListFragment, whose activity
                // field is the context for the new screen; the category id travels as category_id.
                CategoryListFragment host = ((CategoryViewHolder) owner).adapter.host;
                CategoryItem category = (CategoryItem) item;
                host.startActivity(new Intent(host.activity, CategoryProduct.class).putExtra("category_id", category.getId()));
                break;
            }
            default:
                ProductDetailsCart product = (ProductDetailsCart) item;
                Log.d("PRODUCT_DEATAILS", "onClick: " + product.getId() + product.getProductName() + " " + product.getProductActualPrice() + " " + product.getProductSizePrice() + " " + product.getProductImgUrl());
                Log.d("PRODUCT_ID_CATEGORY", "onClick: " + product.getProductCategoryId());

                HashMap<String, Object> orderedProduct = new HashMap<>();
                orderedProduct.put("product_id", product.getId());
                orderedProduct.put("image", product.getProductImgUrl());
                orderedProduct.put("product_name", product.getProductName());
                orderedProduct.put("selling_price", product.getProductSizePrice());
                orderedProduct.put("discounted_price", product.getProductActualPrice());

                // The category id picks the label: 9001 gives Rudraksha, 9002 gives Mala, and
                // every other id, unknown ones included, gives Yantra.
                if (product.getProductCategoryId() == 9001) {
                    orderedProduct.put("category", "Rudraksha");
                } else if (product.getProductCategoryId() == 9002) {
                    orderedProduct.put("category", "Mala");
                } else {
                    orderedProduct.put("category", "Yantra");
                }

                orderedProduct.put("product_url", product.getProductImgUrl());
                orderedProduct.put("stock_availability", "true");
                orderedProduct.put("prid", product.getId());
                orderedProduct.put("prqt", 1);
                orderedProduct.put("product_quant", 1);

                ((CartItemViewHolder) owner).adapter.host.deleteProduct(product.getId());
                break;
        }
    }
}
