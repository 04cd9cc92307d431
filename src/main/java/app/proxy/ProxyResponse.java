/*
 * Parcelable response that carries a status code, a pending intent, flags, extras, a payload and a
 * version, written as numbered fields between HorizontalPagerComposable begin and finish calls,
 * the same way as ProxyRequest.
 */
package app.proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.creators.IndexedCreator;
import app.parcelable.ParcelableBase;
import app.ui.HorizontalPagerComposable;

public final class ProxyResponse extends ParcelableBase {
   @NonNull
   public static final Parcelable.Creator<ProxyResponse> CREATOR = new IndexedCreator(18);
   public final int statusCode;
   public final PendingIntent pendingIntent;
   public final int flags;
   public final Bundle extras;
   public final byte[] payload;
   public final int version;

   /**
    * Parameter order differs from the write order: version comes first here but is written last.
    */
   public ProxyResponse(final int version, final int statusCode, final PendingIntent pendingIntent, final int flags, final Bundle extras, final byte[] payload) {
      this.version = version;
      this.statusCode = statusCode;
      this.flags = flags;
      this.extras = extras;
      this.payload = payload;
      this.pendingIntent = pendingIntent;
   }

   @Override
   public final void writeToParcel(final Parcel parcel, final int n) {
      final int start = HorizontalPagerComposable.beginObject(20293, parcel);
      // Data fields are numbered 1 to 5 in write order, and each int header carries a width of 4
      // bytes.
      HorizontalPagerComposable.writeHeader(parcel, 1, 4);
      parcel.writeInt(this.statusCode);
      // The caller's parcel flags n are passed on, so the pending intent is written with the same
      // flags as this object.
      HorizontalPagerComposable.writeParcelable(parcel, 2, this.pendingIntent, n, false);
      HorizontalPagerComposable.writeHeader(parcel, 3, 4);
      parcel.writeInt(this.flags);
      HorizontalPagerComposable.writeBundle(parcel, 4, this.extras, false);
      HorizontalPagerComposable.writeByteArray(parcel, 5, this.payload, false);
      // As in the request, version sits at field 1000 after all data fields.
      HorizontalPagerComposable.writeHeader(parcel, 1000, 4);
      parcel.writeInt(this.version);
      HorizontalPagerComposable.finishObject(start, parcel);
   }
}
