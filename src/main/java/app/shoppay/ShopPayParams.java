/*
 * A marker interface requiring Shop Pay parameter types to be Parcelable.
 */
package app.shoppay;

import android.os.Parcelable;

public interface ShopPayParams extends Parcelable {
}
