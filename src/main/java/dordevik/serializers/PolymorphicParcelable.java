/*
 * Abstract Parcelable root whose kotlinx serialization is routed to
 * PolymorphicParcelableSerializer, with a Companion that exposes that serializer.
 */
package dordevik.serializers;

import android.os.Parcelable;

import kotlinx.serialization.Serializable;

import polymorphic.PolymorphicParcelableSerializer;

@Serializable(with = PolymorphicParcelableSerializer.class)
public abstract class PolymorphicParcelable implements Parcelable {
    public static final PolymorphicParcelableCompanion Companion = new PolymorphicParcelableCompanion();
}
