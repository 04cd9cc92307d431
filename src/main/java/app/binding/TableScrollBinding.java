/*
 * Holds a NestedScrollView root with a LinearLayout, a ProgressBar and a TableLayout. The caller
 * passes variant as a layout tag, but it never changes which view getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class TableScrollBinding
  implements ViewBinding {
  // Identifies the layout this binding was created for.
  public final int variant;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TableLayout tableLayout;

  /**
   * Whatever variant is supplied, all roots share the NestedScrollView type.
   */
  public TableScrollBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar,
      @NonNull TableLayout tableLayout, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return the same field, so no value of variant changes the result.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
