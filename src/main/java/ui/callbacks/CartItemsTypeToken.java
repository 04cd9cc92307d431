package ui.callbacks;

import com.google.gson.reflect.TypeToken;
import com.sellara.calrolix.models.shop.ProductDetailsCart;

import java.util.List;

/**
 * The type of the "cart_items" extra ShopCheckout passes to PaymentMode: the cart rows as JSON.
 */
public final class CartItemsTypeToken extends TypeToken<List<ProductDetailsCart>> {
}
