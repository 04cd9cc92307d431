/*
 * Companion that returns the shared PolymorphicParcelableSerializer instance used for
 * PolymorphicParcelable.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

import polymorphic.PolymorphicParcelableSerializer;

public final class PolymorphicParcelableCompanion {
    public final KSerializer serializer() {
        return PolymorphicParcelableSerializer.INSTANCE;
    }
}
