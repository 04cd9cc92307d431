/*
 * Click handler that starts a shared-element transition from an article row: it pairs the row's
 * title and thumbnail with transition names, builds the options bundle and hands it, with the item
 * name, to the adapter's host.
 */
package app.home.seeall;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TransitionClickListener implements View.OnClickListener {

    public final MenuAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final ReportItem item;

    public TransitionClickListener(MenuAdapter menuAdapter, RecyclerView.ViewHolder viewHolder, ReportItem reportItem) {
        this.adapter = menuAdapter;
        this.holder = viewHolder;
        this.item = reportItem;
    }

    @Override
    public final void onClick(View view) {
        MenuAdapter menuAdapter = this.adapter;
        // The adapter's context must be an Activity and the holder an ArticleViewHolder, or these
        // casts throw.
        Activity activity = (Activity) menuAdapter.context;
        Pair[] pairs = new Pair[2];
        ArticleViewHolder articleViewHolder = (ArticleViewHolder) this.holder;
        // The destination's views must carry the same transition names for the animation to link
        // them.
        pairs[0] = Pair.create(articleViewHolder.titleText, "blogTag");
        pairs[1] = Pair.create(articleViewHolder.thumbImage, "blogImg");
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, pairs);
        Bundle bundle = options.toBundle();
        menuAdapter.host.onResult(bundle, this.item.name);
    }
}
