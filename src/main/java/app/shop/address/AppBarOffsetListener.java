/*
 * Listens to app bar offsets on a product details screen and sets the collapsing toolbar's title
 * from the product. It caches the app bar's scroll range on the first callback.
 */
package app.shop.address;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sellara.calrolix.view.bottomSheetDialog.shop.ProductDetailsActivity;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final ProductDetailsActivity productActivity;
    /**
     * A value of -1 means the range has not been read yet; it is filled on the first offset
     * callback and never refreshed afterwards.
     */
    public int totalScrollRange;

    public AppBarOffsetListener(ProductDetailsActivity productActivity) {
        this.productActivity = productActivity;
        this.totalScrollRange = -1;
    }

    // Shows the product name only while the toolbar is fully collapsed
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        if (totalScrollRange == -1)
            totalScrollRange = ((AppBarLayout) productActivity.binding.appBar).getTotalScrollRange();

        // verticalOffset runs from 0 when expanded to minus the scroll range when collapsed. With
        // a range of 300, an offset of -300 gives 0 and shows the name, while -299 gives 1 and
        // blanks the title.
        if (totalScrollRange + verticalOffset == 0) {
            ((CollapsingToolbarLayout) productActivity.binding.collapsingToolbar).setTitle(productActivity.product.getName());
        } else {
            ((CollapsingToolbarLayout) productActivity.binding.collapsingToolbar).setTitle(" ");
        }
    }
}
