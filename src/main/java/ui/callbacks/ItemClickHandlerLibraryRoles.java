/*
 * Handles a pick in the popup list of a MaterialAutoCompleteTextView. The picked item goes to the
 * view's static a method, the view's own item click listener is told of the pick, and the popup
 * then closes. When position is negative, the item comes from the popup's current selection
 * instead of the adapter.
 */
package ui.callbacks;

// Role of ItemClickHandler that only library internals create: Material's
// MaterialAutoCompleteTextView popup pick (any kind but 0, calling its private members). The
// served Material keeps its own, so it stays out of the build (build/excluded.txt).

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import androidx.appcompat.widget.ListPopupWindow;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class ItemClickHandlerLibraryRoles implements AdapterView.OnItemClickListener {

    public final int kind;

    public final KeyEvent.Callback target;
    public ItemClickHandlerLibraryRoles(KeyEvent.Callback target, int kind){
        this.kind =  kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
       // The switch has only a default branch, so each kind runs the same code.
       switch (this.kind){
           default:
               MaterialAutoCompleteTextView materialAutoCompleteTextView= (MaterialAutoCompleteTextView) target;
               ListPopupWindow listPopupWindow= materialAutoCompleteTextView.a;
               MaterialAutoCompleteTextView.a(materialAutoCompleteTextView, position < 0 ? listPopupWindow.getSelectedItem() : materialAutoCompleteTextView.getAdapter().getItem(position));
               OnItemClickListener onItemClickListener = materialAutoCompleteTextView.getOnItemClickListener();
               if (onItemClickListener != null) {
                   // With no row view or a negative position, the popup's selected row supplies
                   // view, position and id together, so the listener gets one consistent set.
                   if (view == null || position < 0) {
                       view = listPopupWindow.getSelectedView();
                       position = listPopupWindow.getSelectedItemPosition();
                       id = listPopupWindow.getSelectedItemId();
                   }
                   onItemClickListener.onItemClick(listPopupWindow.getListView(), view, position, id);
               }
               // Dismissing last keeps the popup's selection readable for the calls above.
               listPopupWindow.dismiss();
               break;
       }
    }
}
