/*
 * Dispatches clicks for CartSummaryBottomSheet by action code: 0 and 1 only dismiss the sheet, and
 * any other value starts the checkout activity from the sheet's activity and then dismisses.
 */
package app.shop.address;

import android.content.Intent;
import android.view.View;

import com.sellara.calrolix.view.activity.shop.shopCheckout.ShopCheckout;

public final class SummaryButtonListener implements View.OnClickListener {
    public final int action;
    public final CartSummaryBottomSheet dialog;

    public SummaryButtonListener(CartSummaryBottomSheet sheet, int action) {
        this.action = action;
        this.dialog = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                // Uses the sheet's stored activity as the Intent context.
                dialog.startActivity(new Intent(dialog.activity, ShopCheckout.class));
                dialog.dismiss();
                return;
        }
    }
}
