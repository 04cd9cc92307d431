/*
 * Callback that receives the RecyclerView, the clicked item's adapter position and the clicked
 * child view.
 */
package app.support3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickedListener {
  void onItemClicked(RecyclerView recyclerView, int position, View v);
}
