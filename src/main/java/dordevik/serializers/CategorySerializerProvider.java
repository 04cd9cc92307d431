/*
 * Returns the one shared CategorySerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class CategorySerializerProvider {
    public final KSerializer serializer() {
        return CategorySerializer.INSTANCE;
    }
}
