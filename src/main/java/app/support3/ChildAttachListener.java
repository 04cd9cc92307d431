/*
 * Gives each RecyclerView child, as it is attached, the helper's shared item click listener, but
 * only while the helper has an item click listener set. Detaching a child does nothing.
 */
package app.support3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
  public final ItemClickHelper helper;

  public ChildAttachListener(ItemClickHelper helper) {
    this.helper = helper;
  }

  @Override public void onChildViewAttachedToWindow(View view) {
    ItemClickHelper itemClickHelper = this.helper;
    if (itemClickHelper.itemClickListener != null) {
      view.setOnClickListener(itemClickHelper.clickListener);
    }
  }

  @Override public void onChildViewDetachedFromWindow(View view) {
  }
}
