/*
 * Wires item clicks for one RecyclerView. The helper is stored as a view tag and registers a
 * ChildAttachListener, which hands each newly attached child the shared RecyclerItemClickListener;
 * that listener reports positions to itemClickListener.
 */
package app.support3;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class ItemClickHelper {
  public final RecyclerItemClickListener clickListener = new RecyclerItemClickListener(this);
  /**
   * Only children attached after this is set get the click listener, so assign it before items are
   * laid out.
   */
  public OnItemClickedListener itemClickListener;
  public final RecyclerView recyclerView;

  public ItemClickHelper(RecyclerView recyclerView) {
    // the long click listener is created but never attached
    new ItemLongClickListener(this);
    ChildAttachListener attachListener = new ChildAttachListener(this);
    this.recyclerView = recyclerView;
    recyclerView.setTag(R.id.item_click_support, this);
    recyclerView.addOnChildAttachStateChangeListener(attachListener);
  }

  /**
   * Reuses the helper kept in the tag, so repeated calls add no further attach listeners.
   */
  public static ItemClickHelper getOrCreate(RecyclerView view) {
    ItemClickHelper helper = (ItemClickHelper) view.getTag(R.id.item_click_support);
    if (helper == null) {
      helper = new ItemClickHelper(view);
    }
    return helper;
  }
}
