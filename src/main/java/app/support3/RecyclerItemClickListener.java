/*
 * Shared click listener for RecyclerView children. It turns a click into the clicked item's
 * adapter position and passes that to the helper's itemClickListener, if one is set.
 */
package app.support3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemClickListener implements View.OnClickListener {

  public final ItemClickHelper helper;

  public RecyclerItemClickListener(ItemClickHelper helper) {
    this.helper = helper;
  }

  @Override public void onClick(View view) {
    ItemClickHelper itemClickHelper = this.helper;
    RecyclerView recyclerView = itemClickHelper.recyclerView;
    if (itemClickHelper.itemClickListener != null) {
      // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the item's position is not
      // known, for example during removal, so receivers can get -1.
      RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
      itemClickHelper.itemClickListener.onItemClicked(recyclerView, holder.getAdapterPosition(), view);
    }
  }
}
