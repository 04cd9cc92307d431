package serialization.support

import serialization.KSerializer
import serializers.ClassArraySerializer
import serializers.ExpandableSectionRecompose
import serializers.NullableSerializerWrapper
import serializers.UsageSerializer
import kotlin.reflect.KClass

fun <T : Any> KClass<T>.createSerializerFor(elementSerializer: KSerializer<T>): KSerializer<Array<T?>> {
    return ClassArraySerializer(this, elementSerializer)
}

fun <T : Any> createListSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> {
    return ExpandableSectionRecompose(elementSerializer, 0)
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.makeNullable(): KSerializer<T?> {
    // A serializer that is already nullable is returned unchanged, so wrappers never nest; the
    // cast only widens T to T?.
    return (if (descriptor.isNullable) this else NullableSerializerWrapper(this)) as KSerializer<T?>
}

fun String.Companion.ignoreStringCompanion() {
    UsageSerializer
}
