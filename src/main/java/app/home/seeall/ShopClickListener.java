/*
 * On a click, opens the shop screen and passes the item's description as the "id" extra; it does
 * not call MenuAdapter.openScreen first.
 */
package app.home.seeall;

import android.content.Intent;
import android.view.View;

import com.sellara.calrolix.view.activity.shop.shopDashboard.ShopActivity;

public final class ShopClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final ReportItem blog;

    public ShopClickListener(MenuAdapter adapter, ReportItem blog) {
        this.adapter = adapter;
        this.blog = blog;
    }

    @Override
    public final void onClick(View view) {
        MenuAdapter adapter = this.adapter;
        ReportItem blog = this.blog;
        // The "id" extra carries description, while BlogItemClickListener sends the name under the
        // same key.
        adapter.context.startActivity(new Intent(adapter.context, ShopActivity.class).putExtra("id", blog.description));
    }
}
