package obnovex;

import androidx.recyclerview.widget.DiffUtil;

import com.sellara.calrolix.models.shop.ProductDetailsCart;

/**
 * DiffUtil callback for ProductDetailsCart rows. Mixing another element type into the same list
 * makes these casts throw.
 */
public final class ProductDetailsCartDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj1) {
        ProductDetailsCart productDetailsCart = (ProductDetailsCart) obj;
        ProductDetailsCart productDetailsCart1 = (ProductDetailsCart) obj1;
        return productDetailsCart.getId() == productDetailsCart1.getId();
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj1) {
        return ((ProductDetailsCart) obj).equals((ProductDetailsCart) obj1);
    }
}
