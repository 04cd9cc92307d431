/*
 * Long-press handler that always returns false, so it reports every long press as not handled.
 */
package app.support3;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
  public final ItemClickHelper helper;

  public ItemLongClickListener(ItemClickHelper helper) {
    this.helper = helper;
  }

  @Override public boolean onLongClick(View view) {
    return false;
  }
}
