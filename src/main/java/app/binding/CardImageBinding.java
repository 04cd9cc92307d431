/*
 * Wraps a CardView root and the ImageView inside it. getRoot returns the card no matter which
 * variant was recorded.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardImageBinding
  implements ViewBinding {
  // Identifies the layout this binding was created for.
  public final int variant;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imageView;

  public CardImageBinding(@NonNull CardView rootView, @NonNull ImageView imageView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return the same CardView, so the value of variant never changes the result.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
