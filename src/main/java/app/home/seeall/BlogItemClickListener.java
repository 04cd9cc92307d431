/*
 * On a click, opens the blog detail screen for one ReportItem. It passes the item's name as the
 * "id" extra and runs a shared-element transition from the row's title and image. The context
 * comes from the MenuAdapter and the views come from the holder given at construction.
 */
package app.home.seeall;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.view.activity.BlogsItemDetails;

public final class BlogItemClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final ReportItem blog;

    public BlogItemClickListener(MenuAdapter adapter, RecyclerView.ViewHolder holder, ReportItem blog) {
        this.adapter = adapter;
        this.holder = holder;
        this.blog = blog;
    }

    @Override
    public final void onClick(View view) {
        MenuAdapter adapter = this.adapter;
        ReportItem blog = this.blog;
        BlogViewHolder holder;
        // The adapter's context must be an Activity, since a scene transition is built from one;
        // any other context makes this cast throw.
        Activity activity = (Activity)adapter.context;
        Pair[] pairs = new Pair[2];
        // The holder must be a BlogViewHolder or this cast throws ClassCastException.
        holder = (BlogViewHolder)this.holder;
        // "blogTag" and "blogImg" are transition names; the target screen's views must carry the
        // same names for the animation to pair them.
        pairs[0] = Pair.create(holder.titleText, "blogTag");
        holder = (BlogViewHolder)this.holder;
        pairs[1] = Pair.create(holder.imageView, "blogImg");

        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, pairs);

        // The "transition" flag is always sent as true.
        adapter.context.startActivity(new Intent(adapter.context, BlogsItemDetails.class).putExtra("id", blog.name).putExtra("transition", true),options.toBundle());
    }
}
