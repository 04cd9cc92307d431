/*
 * Returns the one shared CategoryDetailSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class CategoryDetailSerializerProvider {
    public final KSerializer serializer() {
        return CategoryDetailSerializer.INSTANCE;
    }
}
