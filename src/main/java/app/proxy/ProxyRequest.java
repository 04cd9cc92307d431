/*
 * Parcelable request that carries a URL, a method code, a time in milliseconds, a body, extras and
 * a version. writeToParcel lays these out as numbered fields between a begin call and a finish
 * call of the HorizontalPagerComposable helpers, and the static creator rebuilds instances when
 * the parcel is read.
 */
package app.proxy;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.creators.IndexedCreator;
import app.parcelable.ParcelableBase;
import app.ui.HorizontalPagerComposable;

public final class ProxyRequest extends ParcelableBase {
   @NonNull
   public static final Parcelable.Creator<ProxyRequest> CREATOR = new IndexedCreator(17);
   public final String url;
   public final int method;
   public final long timeMillis;
   public final byte[] body;
   public final Bundle extras;
   public final int version;

   public ProxyRequest(final int version, final String url, final int method, final long timeMillis, final byte[] body, final Bundle extras) {
      this.version = version;
      this.url = url;
      this.method = method;
      this.timeMillis = timeMillis;
      this.body = body;
      this.extras = extras;
   }

   /**
    * Includes only url and method, so the body bytes, extras, time and version never appear in the
    * output.
    */
   @Override
   public final String toString() {
      final String url = this.url;
      final int method = this.method;
      final StringBuilder sb = new StringBuilder("ProxyRequest[ url: ");
      sb.append(url);
      sb.append(", method: ");
      sb.append(method);
      sb.append(" ]");
      return sb.toString();
   }

   @Override
   public final void writeToParcel(final Parcel parcel, final int n) {
      // start marks where the object began, and finishObject needs it after the last field, so
      // every field write must sit between these two calls.
      final int start = HorizontalPagerComposable.beginObject(20293, parcel);
      HorizontalPagerComposable.writeString(parcel, 1, this.url, false);
      // Fixed-size values get a header carrying their byte width before the raw write: 4 for the
      // int here and 8 for the long below. Changing a field's type means changing that width too.
      HorizontalPagerComposable.writeHeader(parcel, 2, 4);
      parcel.writeInt(this.method);
      HorizontalPagerComposable.writeHeader(parcel, 3, 8);
      parcel.writeLong(this.timeMillis);
      HorizontalPagerComposable.writeByteArray(parcel, 4, this.body, false);
      HorizontalPagerComposable.writeBundle(parcel, 5, this.extras, false);
      // version goes under field number 1000, apart from the data fields numbered 1 to 5.
      HorizontalPagerComposable.writeHeader(parcel, 1000, 4);
      parcel.writeInt(this.version);
      HorizontalPagerComposable.finishObject(start, parcel);
   }
}
