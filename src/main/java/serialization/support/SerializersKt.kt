/*
 * Small factory helpers that build array, list and nullable serializers by wrapping a given
 * element serializer in wrapper classes.
 */
package serialization.support

import serialization.KSerializer
import serializers.ClassArraySerializer
import serializers.ExpandableSectionRecompose
import serializers.NullableSerializerWrapper
import serializers.UsageSerializer
import kotlin.reflect.KClass

fun <T : Any> KClass<T>.createSerializerFor(elementSerializer: KSerializer): KSerializer {
    // The receiver class is passed along with the element serializer, so the array serializer
    // knows which class its elements belong to.
    return ClassArraySerializer(this, elementSerializer)
}

fun createListSerializer(elementSerializer: KSerializer): KSerializer {
    return ExpandableSectionRecompose(elementSerializer, 0)
}

fun KSerializer.makeNullable(): KSerializer {
    // A serializer that is already nullable is returned unchanged, so wrappers never nest.
    return (if (descriptor.isNullable) this else NullableSerializerWrapper(this)) as KSerializer
}

fun String.Companion.ignoreStringCompanion() {
    // Only evaluates the UsageSerializer reference and returns nothing.
    UsageSerializer
}
