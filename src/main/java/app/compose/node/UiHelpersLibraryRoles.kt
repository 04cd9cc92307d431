/*
 * Small top-level helpers: reading one Parcelable into a list and advancing an offset, map and
 * pair builders, level-to-number tables, Compose composer and node-updater calls, and a table of
 * value-type names. The functions call none of one another and keep no state; only toLevel reads
 * the LEVEL_ONE constant.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.node

// Members of UiHelpers that only library internals use (parcel list reading, Compose node and
// group internals, Firestore value type names, an obfuscated Glide load and the rest). Only the
// helpers the app's screens call stay in UiHelpers; these stay out of the build.

import app.handlers.Handler
import app.holder.StateHolder
import app.ui.compose.ThreeStrings
import com.bumptech.glide.b_2
import app.image.ImageResource
import app.collections.MapBuilder
import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import kotlin.KotlinNothingValueException
import kotlin.Pair
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

const val LEVEL_ONE = 1

/**
 * Creates one element with the given creator, appends it to buffer and returns offset moved on by
 * chunkSize, so offset 8 with chunkSize 4 gives 12. The parcel's own read position moves by
 * whatever createFromParcel reads, apart from the returned offset.
 */
fun readListElement(
    loader: Parcelable.Creator<*>,
    parcel: Parcel,
    buffer: ArrayList<Any?>,
    offset: Int,
    chunkSize: Int
): Int {
    val element = loader.createFromParcel(parcel)
    buffer.add(element)
    return offset + chunkSize
}


@Suppress("UNCHECKED_CAST")
fun <K, V> HashMap<K, V?>.toImmutableMap(): Map<K, V> {
    // Copying into a new HashMap before wrapping keeps later changes to the receiver from showing
    // through; the cast removes the nullable value type without checking for null values.
    return Collections.unmodifiableMap(HashMap(this)) as Map<K, V>
}

fun createSingleEntryMap(key: Class<*>, value: Handler): HashMap<Class<*>, Handler?> {
    val map = HashMap<Class<*>, Handler?>()
    map[key] = value
    return map
}

/**
 * Returns prefix followed by the receiver's text and leaves the receiver unchanged: a builder
 * holding "cd" with prefix "ab" gives "abcd".
 */
infix fun StringBuilder.prependTo(prefix: String): String {
    return StringBuilder(prefix).append(this).toString()
}

/**
 * Maps 1 to 4 onto themselves; any other value throws NullPointerException.
 */
fun toLevel(levelInt: Int): Int {

    return when (levelInt) {
        LEVEL_ONE -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }
}

/**
 * Levels 1 to 5 give powers of two that each fall by a factor of 1024: level 4 is 1024, level 3 is
 * 1024 × 1024 = 1048576, and level 5 is 1. Any other level throws NullPointerException.
 */
fun toByteSize(levelInt: Int): Long {

    return when (levelInt) {
        1 -> 0x10000000000
        2 -> 0x40000000
        3 -> 0x100000
        4 -> 0x400
        5 -> 0x1
        else -> throw NullPointerException()
    }
}


fun nothingValueError(result: Any?): KotlinNothingValueException {
    // rethrows the exception when the value holds a failed Result
    Result.success(result).getOrThrow()
    // The exception is returned for the caller to throw, not thrown here.
    return KotlinNothingValueException()
}




/**
 * Takes one element from the iterator, so the iterator moves on; a null element throws
 * NullPointerException at the !!. Otherwise it returns a new ClassCastException with no message.
 */
fun Iterator<*>.unsafeCastError(): ClassCastException {
    val nextElement = this.next()
    val elementClass = nextElement!!::class.java
    return ClassCastException()
}



/**
 * Ends the open replace group and starts a new one under key before reading, so the remembered
 * value comes from the new group's slot; a replace group must already be open.
 */
fun rememberedValueAt(composer: Composer, key: Int): Any? {
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    val value = composer.rememberedValue()
    return value
}

fun String.mapOfPair(mapSrc: String): Map<String, String> {
    val pair = this to mapSrc
    return MapBuilder.mapOf(pair)
}

/**
 * The pair's key is initPairVar, not the receiver; the receiver becomes the first of the three
 * strings.
 */
fun String.pairWith(s2: String, s3: String, initPairVar: String): Pair<String, ThreeStrings> {
    val init = ThreeStrings(this, s2, s3)
    return initPairVar to init
}

/**
 * Sets the composite key hash on composer and reconciles the deactivation assertion on composer1,
 * then returns the modifier setter for the caller to apply.
 */
fun getNodeUpdaters(
    companion: ComposeUiNode.Companion,
    composer: Composer,
    keyHash: Int?,
    composer1: Composer
): Function2<*, *, *> {
    Updater.init_impl_2(composer, keyHash, companion.setCompositeKeyHash)
    Updater.reconcile_impl(composer1, companion.applyOnDeactivatedNodeAssertion)
    return companion.setModifier
}
fun loadImage(activity: Activity, source: String):ImageResource {
    return b_2.d(activity)
        .d(source)
        .G()
        .i()
}

/**
 * The measure policy goes to composer and the resolved composition locals to composer1.
 */
fun setNodePolicies(
    companion: ComposeUiNode.Companion,
    composer: Composer,
    measurePolicy: MeasurePolicy,
    composer1: Composer,
    compositionLocalMap: CompositionLocalMap
) {
    Updater.set_impl_2(composer, measurePolicy, companion.setMeasurePolicy)
    Updater.set_impl_2(composer1, compositionLocalMap, companion.setResolvedCompositionLocals)
}


/**
 * Appends in argument order, with booleans written as "true" or "false": true, "a", false, "b"
 * gives "trueafalseb".
 */
fun StringBuilder.appendAll(
    requiredComponent: Boolean,
    requiredComponent1: String,
    isDate: Boolean,
    requiredComponent2: String
) {
    this.append(requiredComponent)
    this.append(requiredComponent1)
    this.append(isDate)
    this.append(requiredComponent2)
}
fun setBooleanOn(isSystemInDarkTheme: Boolean, holder: StateHolder, touchSlop: Any?) {
    val value: Boolean = isSystemInDarkTheme
    // The dark-theme flag is stored in holder under touchSlop as its key.
    holder.update(touchSlop, value)
}

/**
 * The replace group is started whatever the tracing state, so the caller must end it on both
 * results; modifier and paramName are not read.
 */
fun startGroupIfTracing(key: Int, composer: Composer, modifier: Modifier, paramName: String): Boolean {
    composer.startReplaceGroup(key)
    return isTraceInProgress()
}

/**
 * Cases 1 to 12 give type names; any other value, 0 included, gives the four-letter text "null",
 * not a null reference.
 */
fun valueTypeName(valueTypeCase: Int): String{
    return when (valueTypeCase) {
        1 -> "NULL_VALUE"
        2 -> "BOOLEAN_VALUE"
        3 -> "INTEGER_VALUE"
        4 -> "DOUBLE_VALUE"
        5 -> "TIMESTAMP_VALUE"
        6 -> "STRING_VALUE"
        7 -> "BYTES_VALUE"
        8 -> "REFERENCE_VALUE"
        9 -> "GEO_POINT_VALUE"
        10 -> "ARRAY_VALUE"
        11 -> "MAP_VALUE"
        12 -> "VALUETYPE_NOT_SET"
        else -> "null"
    }
}
