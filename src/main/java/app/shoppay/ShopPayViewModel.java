/*
 * An abstract ViewModel subclass that adds no members of its own.
 */
package app.shoppay;

import androidx.lifecycle.ViewModel;

public abstract class ShopPayViewModel extends ViewModel {
}
