/*
 * Inflates the frame_compose layout and binds its FrameLayout root and inner ComposeView. A caller
 * either uses inflate or builds the binding from views it already holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.sellara.calrolix.R;

public final class FrameComposeBinding
  implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  public FrameComposeBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of the
    // parent. The parent is still used to build layout params.
    View root = inflater.inflate(R.layout.frame_compose, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The ComposeView is searched for under the new root, which has not been added to any parent
    // when the search starts.
    return new FrameComposeBinding((FrameLayout) root, (ComposeView) root.findViewById(R.id.composeView));
  }
}
