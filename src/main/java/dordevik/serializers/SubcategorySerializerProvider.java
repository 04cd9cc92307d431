/*
 * Returns the one shared SubcategorySerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class SubcategorySerializerProvider {
    public final KSerializer serializer() {
        return SubcategorySerializer.INSTANCE;
    }
}
