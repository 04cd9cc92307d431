/*
 * Inflates the home screen's layout and keeps its root, tab container, Compose host and bottom
 * navigation. inflate is how an instance is normally built, and getRoot gives the view to set as
 * content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.sellara.calrolix.R;

/**
 * Binding for HomePage's layout (activity_home_page): the tab container, the Compose view that
 * hosts the update dialog, and the bottom navigation.
 */
public final class HomePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ComposeView contentView;

  @NonNull
  public final BottomNavigationView footerView;

  public HomePageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mainContainer,
      @NonNull ComposeView contentView, @NonNull BottomNavigationView footerView) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.contentView = contentView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, which fits a view that is
    // set as an activity's content.
    View root = inflater.inflate(R.layout.activity_home_page, null, false);
    // The layout's root must be a ConstraintLayout or the cast throws. All three ids must exist in
    // the layout, since findViewById yields null for an absent id.
    return new HomePageBinding((ConstraintLayout) root, root.findViewById(R.id.main_container),
        root.findViewById(R.id.contentView), root.findViewById(R.id.footerView));
  }
}
