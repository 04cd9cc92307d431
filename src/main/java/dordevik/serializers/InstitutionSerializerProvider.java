/*
 * Returns the one shared InstitutionSerializer instance on every call.
 */
package dordevik.serializers;

import kotlinx.serialization.KSerializer;

public final class InstitutionSerializerProvider {
    public final KSerializer serializer() {
        return InstitutionSerializer.INSTANCE;
    }
}
