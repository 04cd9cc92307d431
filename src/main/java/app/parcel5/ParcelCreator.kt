/*
 * Rebuilds objects from an Android Parcel, and the integer given at construction chooses which of
 * 29 numbered kinds to build, with any other number falling back to SimpleInfo. Most kinds use a
 * tagged layout: ParcelReader reads a header that bounds the object, and a loop reads one field
 * word at a time and routes it to a typed read helper until that bound is reached. The remaining
 * kinds are plain sequential reads, so their order must match the writing side exactly. newArray
 * uses the same kind numbers, so one instance serves both calls for a single type.
 */
package app.parcel5

import api.ApiRequest

import geo.ActivityRecognitionRequest
import geo.GeofencingRequest
import geo.LocationRequestInternal
import geo.SleepSegmentRequest
import geo.LocationAvailabilityRequest
import geo.LocationSettingsRequest
import geo.LocationSettingsResult
import geo.ActivityTransitionRequest
import geo.ActivityRecognitionResult
import geo.FenceRequest
import geo.DetectedActivityInfo
import geo.ActivityUpdateRequest

import app.stripe.hcaptcha.MapStateHolder

import app.models.AuthRequest
import app.models.AuthToken

import account.AddressMap
import account.OptionalBoolean
import account.ErrorInfo
import account.ParcelMap
import account.PermissionState
import account.AccountInfo
import account.ProfileInfo
import account.SimpleInfo

import content.ContentModel

import auth.AuthMode

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import android.os.WorkSource

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.g_2
import com.google.android.gms.identity.intents.model.CountrySpecification
import com.google.android.gms.identity.intents.model.UserAddress
import com.google.android.gms.internal.location.zzd
import com.google.android.gms.internal.location.zzdh
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import app.dispatch2.ParcelReader

/** Shared creator for several parcelable types; [kind] selects the type. */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Dispatches on kind once per call, and each branch consumes exactly one object's bytes from
     * the parcel's current position. Callers reading several objects in a row depend on that,
     * because the next read starts wherever this one stopped.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // Each branch is independent and shares no state with the others; the when expression's
        // value is the built object, so every branch must end with a constructor call or apply
        // block.
        return when (kind) {
            0 -> {
                // The value returned here is used as an end position: the loop below stops once
                // dataPosition reaches it, so it bounds this object's tagged fields inside a
                // larger parcel.
                val start = ParcelReader.readHeader(parcel)
                var code: String? = null
                // The loop is keyed on position rather than on a field count, so fields may arrive
                // in any order and a field sent twice simply overwrites the earlier value.
                while (parcel.dataPosition() < start) {
                    // Each field starts with one int word; the whole word, not just the id taken
                    // from it, is passed to every read helper below.
                    val word = parcel.readInt()
                    // the field id is the low 16 bits of the header
                    val field = word.toChar()
                    // Any id other than 2 is passed to skipUnknownField, so fields this reader
                    // does not know still advance the position and the loop ends. If id 2 never
                    // appears, code stays null.
                    if (field == '\u0002') code = ParcelReader.readString(word, parcel)
                    else ParcelReader.skipUnknownField(word, parcel)
                }
                // Called with the same bound that readHeader returned, after the loop has consumed
                // everything up to it.
                ParcelReader.finishHeader(start, parcel)
                // The only field set on the new object comes from id 2, or null when the parcel
                // lacks it.
                CountrySpecification().apply { a = code }
            }
            1 -> {
                // Same header, loop and finish sequence as kind 0, with fifteen known ids from 2
                // to 16.
                val start = ParcelReader.readHeader(parcel)
                var name: String? = null
                var org: String? = null
    var location: String? = null; var region: String? = null; var floor: String? = null; var suite: String? = null; var street: String? = null
                var city: String? = null
                var admin: String? = null
                var postCode: String? = null
                var country: String? = null
                var phone: String? = null
                var queried: String? = null
                var pin: String? = null
                // The one boolean field, read from id 14; it stays false when absent, while every
                // string stays null.
                var noCountry: Boolean = false
                // Ids map one to one onto locals. For example, a word whose low 16 bits are 9
                // fills city, and a word with low bits 17 is skipped.
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0002' -> name = ParcelReader.readString(word, parcel)
                        '\u0003' -> org = ParcelReader.readString(word, parcel)
                        '\u0004' -> location = ParcelReader.readString(word, parcel)
                        '\u0005' -> region = ParcelReader.readString(word, parcel)
                        '\u0006' -> floor = ParcelReader.readString(word, parcel)
                        '\u0007' -> suite = ParcelReader.readString(word, parcel)
                        '\u0008' -> street = ParcelReader.readString(word, parcel)
                        '\u0009' -> city = ParcelReader.readString(word, parcel)
                        '\n' -> admin = ParcelReader.readString(word, parcel)
                        '\u000b' -> postCode = ParcelReader.readString(word, parcel)
                        '\u000c' -> country = ParcelReader.readString(word, parcel)
                        '\r' -> phone = ParcelReader.readString(word, parcel)
                        '\u000e' -> noCountry = ParcelReader.readBoolean(word, parcel)
                        '\u000f' -> queried = ParcelReader.readString(word, parcel)
                        '\u0010' -> pin = ParcelReader.readString(word, parcel)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                // Assignments are made only after finishHeader, so a parcel that fails part way
                // through never yields a half-filled UserAddress.
                ParcelReader.finishHeader(start, parcel)
                UserAddress().apply {
                    a = name
                    b = org
                    c = location; d = region; e = floor; f = suite; g = street
                    i = city
                    r = admin
                    v = postCode
                    w = country
                    x = phone
                    y = noCountry
                    z = queried
                    A = pin
                }
            }
            2 -> {
                // Untagged layout: three strings followed by one long, read strictly in that order
                // with no header or bounds, so the writer must use exactly the same sequence.
                val first = parcel.readString()
                val second = parcel.readString()
                val third = parcel.readString()
                val stamp = parcel.readLong()
                // The long, read last, becomes the first constructor argument, so the order of
                // reads and the order of arguments differ here.
                ApiRequest(stamp, first, second, third)
            }
            3 -> {
                // Two nested parcelables, each decoded by its own creator from inside this
                // object's bounds.
                val start = ParcelReader.readHeader(parcel)
                var status: Status? = null
                var request: ActivityTransitionRequest? = null
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0001' -> status = ParcelReader.readParcelable(parcel, word, Status.CREATOR)
                        '\u0002' -> request = ParcelReader.readParcelable(parcel, word, ActivityTransitionRequest.CREATOR)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                // Either argument may be null when its id was missing from the parcel.
                LocationSettingsResult(status, request)
            }
            4 -> {
                val start = ParcelReader.readHeader(parcel)
                // Six booleans on ids 1 to 6, all defaulting to false; constructor arguments
                // follow id order.
                var wifi = false; var bluetooth = false; var sensors = false; var geofence = false; var foot = false; var run = false
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0001' -> wifi = ParcelReader.readBoolean(word, parcel)
                        '\u0002' -> bluetooth = ParcelReader.readBoolean(word, parcel)
                        '\u0003' -> sensors = ParcelReader.readBoolean(word, parcel)
                        '\u0004' -> geofence = ParcelReader.readBoolean(word, parcel)
                        '\u0005' -> foot = ParcelReader.readBoolean(word, parcel)
                        '\u0006' -> run = ParcelReader.readBoolean(word, parcel)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                ActivityTransitionRequest(wifi, bluetooth, sensors, geofence, foot, run)
            }
            5 -> {
                val start = ParcelReader.readHeader(parcel)
                // Defaults apply when an id is absent: code and accuracy start at 1, and radius
                // and duration start at -1.
                var code: Int = 1
                var accuracy: Int = 1
                var radius: Long = -1L
                var duration: Long = -1L
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0001' -> code = ParcelReader.readInt(word, parcel)
                        '\u0002' -> accuracy = ParcelReader.readInt(word, parcel)
                        '\u0003' -> radius = ParcelReader.readLong(word, parcel)
                        '\u0004' -> duration = ParcelReader.readLong(word, parcel)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                // Arguments follow id order 1 to 4. A parcel that carries only id 3 with value 50
                // yields FenceRequest(1, 1, 50, -1).
                FenceRequest(code, accuracy, radius, duration)
            }
            6 -> {
                val start = ParcelReader.readHeader(parcel)
                // The list is built with DetectedActivityInfo's creator and stays null if id 1 is
                // missing; timeless defaults to 0.
                var types: ArrayList<DetectedActivityInfo>? = null
                var timeless: Int = 0
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0001' -> types = ParcelReader.readTypedList(parcel, word, DetectedActivityInfo.CREATOR)
                        '\u0002' -> timeless = ParcelReader.readInt(word, parcel)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                ActivityRecognitionResult(types, timeless)
            }
            7 -> {
                val start = ParcelReader.readHeader(parcel)
                // Four ints on ids 1 to 4, all defaulting to 0, passed to the constructor in id
                // order.
                var duration: Int = 0
                var type: Int = 0
                var code: Int = 0
                var conf: Int = 0
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0001' -> duration = ParcelReader.readInt(word, parcel)
                        '\u0002' -> type = ParcelReader.readInt(word, parcel)
                        '\u0003' -> code = ParcelReader.readInt(word, parcel)
                        '\u0004' -> conf = ParcelReader.readInt(word, parcel)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                DetectedActivityInfo(duration, type, code, conf)
            }
            8 -> {
                val start = ParcelReader.readHeader(parcel)
                // Nine fields on ids 1 to 9; primitives default to 0 or false and references to
                // null.
                var interval: Long = 0
                var batch: Boolean = false
                var source: WorkSource? = null
                var reason: String? = null
                var uids: IntArray? = null
                var tag: String? = null
                var flag: Boolean = false
                var end: Long = 0
                var tag2: String? = null
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0001' -> interval = ParcelReader.readLong(word, parcel)
                        '\u0002' -> batch = ParcelReader.readBoolean(word, parcel)
                        '\u0003' -> source = ParcelReader.readParcelable(parcel, word, WorkSource.CREATOR)
                        '\u0004' -> reason = ParcelReader.readString(word, parcel)
                        '\u0005' -> uids = ParcelReader.readIntArray(word, parcel)
                        '\u0006' -> flag = ParcelReader.readBoolean(word, parcel)
                        '\u0007' -> tag = ParcelReader.readString(word, parcel)
                        '\u0008' -> end = ParcelReader.readLong(word, parcel)
                        '\u0009' -> tag2 = ParcelReader.readString(word, parcel)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                // Arguments are in id order: flag from id 6 comes before tag from id 7, and end
                // from id 8 comes before tag2 from id 9.
                ActivityUpdateRequest(interval, batch, source, reason, uids, flag, tag, end, tag2)
            }
            9 -> {
                val start = ParcelReader.readHeader(parcel)
                // Two ints, interval on id 1 and mask on id 2, each defaulting to 0.
                var interval: Int = 0
                var mask: Int = 0
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0001' -> interval = ParcelReader.readInt(word, parcel)
                        '\u0002' -> mask = ParcelReader.readInt(word, parcel)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                ActivityRecognitionRequest(interval, mask)
            }
            10 -> {
                val start = ParcelReader.readHeader(parcel)
                // Ids 1 and 3 are typed lists, each decoded with its element type's creator, and
                // ids 2 and 4 are strings; anything absent stays null.
                var requests: ArrayList<ActivityRecognitionRequest>? = null
                var transition: String? = null
                var filter: ArrayList<g_2>? = null
                var request: String? = null
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0001' -> requests = ParcelReader.readTypedList(parcel, word, ActivityRecognitionRequest.CREATOR)
                        '\u0002' -> transition = ParcelReader.readString(word, parcel)
                        '\u0003' -> filter = ParcelReader.readTypedList(parcel, word, g_2.CREATOR)
                        '\u0004' -> request = ParcelReader.readString(word, parcel)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                GeofencingRequest(requests, transition, filter, request)
            }
            11 -> {
                val start = ParcelReader.readHeader(parcel)
                // source starts as a new empty WorkSource rather than null, so the constructor
                // always gets a non-null value even when id 6 is absent.
                var source = WorkSource()
                // client and priority default to Long.MAX_VALUE, and token defaults to 102, when
                // their ids are missing.
                var client = Long.MAX_VALUE
                var priority = Long.MAX_VALUE
                var interval = 0
                var interval2 = false
                var path = 0
                var token = 102
                var token2: String? = null
                var filter: zzd? = null
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0001' -> client = ParcelReader.readLong(word, parcel)
                        '\u0002' -> interval = ParcelReader.readInt(word, parcel)
                        '\u0003' -> token = ParcelReader.readInt(word, parcel)
                        '\u0004' -> priority = ParcelReader.readLong(word, parcel)
                        '\u0005' -> interval2 = ParcelReader.readBoolean(word, parcel)
                        '\u0006' -> source = ParcelReader.readParcelable(parcel, word, WorkSource.CREATOR)
                        '\u0007' -> path = ParcelReader.readInt(word, parcel)
                        '\u0008' -> token2 = ParcelReader.readString(word, parcel)
                        '\u0009' -> filter = ParcelReader.readParcelable(parcel, word, zzd.CREATOR)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                // Argument order differs from id order: source, read from id 6, is passed eighth,
                // after path (id 7) and token2 (id 8).
                LocationRequestInternal(client, interval, token, priority, interval2, path, token2, source, filter)
            }
            12 -> {
                val start = ParcelReader.readHeader(parcel)
                var segments: ArrayList<zzdh>? = null
                // Only input starts non-null; segments and output stay null if their ids are
                // absent, and end defaults to 0.
                var input: String? = ""
                var end: Int = 0
                var output: String? = null
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0001' -> segments = ParcelReader.readTypedList(parcel, word, zzdh.CREATOR)
                        '\u0002' -> end = ParcelReader.readInt(word, parcel)
                        '\u0003' -> input = ParcelReader.readString(word, parcel)
                        '\u0004' -> output = ParcelReader.readString(word, parcel)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                // Constructor order is end (id 2), input (id 3), output (id 4), then segments (id
                // 1), not the id order.
                SleepSegmentRequest(end, input, output, segments)
            }
            13 -> {
                val start = ParcelReader.readHeader(parcel)
                // timestamp defaults to Long.MAX_VALUE, flow to 0, unbounded to false, and the
                // string and nested parcelable to null.
                var timestamp = Long.MAX_VALUE
                var flow = 0
                var unbounded = false
                var expiry: String? = null
                var client: zzd? = null
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0001' -> timestamp = ParcelReader.readLong(word, parcel)
                        '\u0002' -> flow = ParcelReader.readInt(word, parcel)
                        '\u0003' -> unbounded = ParcelReader.readBoolean(word, parcel)
                        '\u0004' -> expiry = ParcelReader.readString(word, parcel)
                        '\u0005' -> client = ParcelReader.readParcelable(parcel, word, zzd.CREATOR)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                // Arguments follow id order 1 to 5.
                LocationAvailabilityRequest(timestamp, flow, unbounded, expiry, client)
            }
            14 -> {
                val start = ParcelReader.readHeader(parcel)
                // Defaults when ids are absent: accuracy 1000, sample 1, window 1, confidence 0,
                // responses null.
                var accuracy: Int = 1000
                var sample: Int = 1
                var window: Int = 1
                var confidence: Long = 0
                // Read as a typed array, not a list, using FenceRequest's creator.
                var responses: Array<FenceRequest>? = null
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0001' -> sample = ParcelReader.readInt(word, parcel)
                        '\u0002' -> window = ParcelReader.readInt(word, parcel)
                        '\u0003' -> confidence = ParcelReader.readLong(word, parcel)
                        '\u0004' -> accuracy = ParcelReader.readInt(word, parcel)
                        '\u0005' -> responses = ParcelReader.readTypedArray(parcel, word, FenceRequest.CREATOR)
                        // field 6 is read but not used
                        '\u0006' -> ParcelReader.readBoolean(word, parcel)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                // accuracy, read from id 4, is passed first, followed by ids 1, 2, 3 and 5 in that
                // order.
                LocationAvailability(accuracy, sample, window, confidence, responses)
            }
            15 -> {
                val start = ParcelReader.readHeader(parcel)
                // tag starts as an empty WorkSource, so it is never null, in the same way as
                // source in kind 11.
                var tag = WorkSource()
                var mode: Int = 102
                // These defaults stand whenever the matching id is absent; a parcel with no fields
                // still produces a LocationRequest built entirely from them.
                var count: Long = 3600000L
                var fastestInterval = 600000L
                var maxWait = 0L
                var expiration = Long.MAX_VALUE
                var timeout = Long.MAX_VALUE
                var maxUpdates = Int.MAX_VALUE
                var minDistance: Float = 0.0f
                var waitForAccuracy: Boolean = false
                var maxAge = -1L
                var duration: Int = 0
                var priority: Int = 0
                var end: String? = null
                var bypass: Boolean = false
                var client: zzd? = null
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    // Id 4 has no branch, so a field tagged 4 falls to skipUnknownField; maxWait
                    // comes from id 8 instead.
                    when (field) {
                        '\u0001' -> mode = ParcelReader.readInt(word, parcel)
                        '\u0002' -> count = ParcelReader.readLong(word, parcel)
                        '\u0003' -> fastestInterval = ParcelReader.readLong(word, parcel)
                        '\u0005' -> expiration = ParcelReader.readLong(word, parcel)
                        '\u0006' -> maxUpdates = ParcelReader.readInt(word, parcel)
                        '\u0007' -> minDistance = ParcelReader.readFloat(word, parcel)
                        '\u0008' -> maxWait = ParcelReader.readLong(word, parcel)
                        '\u0009' -> waitForAccuracy = ParcelReader.readBoolean(word, parcel)
                        '\n' -> timeout = ParcelReader.readLong(word, parcel)
                        '\u000b' -> maxAge = ParcelReader.readLong(word, parcel)
                        '\u000c' -> duration = ParcelReader.readInt(word, parcel)
                        '\r' -> priority = ParcelReader.readInt(word, parcel)
                        '\u000e' -> end = ParcelReader.readString(word, parcel)
                        '\u000f' -> bypass = ParcelReader.readBoolean(word, parcel)
                        '\u0010' -> tag = ParcelReader.readParcelable(parcel, word, WorkSource.CREATOR)
                        '\u0011' -> client = ParcelReader.readParcelable(parcel, word, zzd.CREATOR)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                // Argument order differs from id order; for example maxWait (id 8) is the fourth
                // argument, ahead of expiration (id 5).
                LocationRequest(mode, count, fastestInterval, maxWait, expiration, timeout, maxUpdates, minDistance, waitForAccuracy, maxAge, duration, priority, end, bypass, tag, client)
            }
            16 -> {
                val start = ParcelReader.readHeader(parcel)
                // If id 1 never appears, the list keeps this starting value rather than becoming
                // null.
                var items: List<Location> = LocationResult.b
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0001' -> items = ParcelReader.readTypedList(parcel, word, Location.CREATOR)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                LocationResult(items)
            }
            17 -> {
                val start = ParcelReader.readHeader(parcel)
                // The list is built with LocationRequest's creator, so each element goes through
                // that type's own parcel decoding.
                var requests: ArrayList<LocationRequest>? = null
                var alwaysShow: Boolean = false
                var relevant: Boolean = false
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    when (field) {
                        '\u0001' -> requests = ParcelReader.readTypedList(parcel, word, LocationRequest.CREATOR)
                        '\u0002' -> alwaysShow = ParcelReader.readBoolean(word, parcel)
                        '\u0003' -> relevant = ParcelReader.readBoolean(word, parcel)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                LocationSettingsRequest(requests, alwaysShow, relevant)
            }
            18 -> {
                // Untagged layout of three serialized values, read in the order input, config,
                // lat; the casts accept null, so a missing value reaches the constructor as null.
                val input = parcel.readSerializable() as Function0<Unit>?
                val config = parcel.readSerializable() as Function1<Boolean, Unit>?
                val lat = parcel.readSerializable() as Function1<LatLng, Unit>?
                MapStateHolder(config, lat, input)
            }
            19 -> {
                val start = ParcelReader.readHeader(parcel)
                // Each tri-state option starts as -1, and every byte, whether read or left at -1,
                // is turned into the field value by toOptionalBoolean.
                var zOrderOnTop: Byte = -1
                var useViewLifecycle: Byte = -1
                var mapType: Int = 0
                var camera: CameraPosition? = null
                var zoomControls: Byte = -1
                var compass: Byte = -1
                var scrollGestures: Byte = -1
                var zoomGestures: Byte = -1
                var tiltGestures: Byte = -1
                var rotateGestures: Byte = -1
                var liteMode: Byte = -1
                var mapToolbar: Byte = -1
                var ambient: Byte = -1
                // The zoom limits, bounds, color and id are nullable and stay null when their ids
                // are absent; mapType defaults to 0.
                var minZoom: Float? = null
                var maxZoom: Float? = null
                var bounds: LatLngBounds? = null
                var scrollDuringRotate: Byte = -1
                var backgroundColor: Int? = null
                var mapId: String? = null
                while (parcel.dataPosition() < start) {
                    val word = parcel.readInt()
                    val field = word.toChar()
                    // Ids 1 and 13 have no branch and are skipped like any unknown id.
                    when (field) {
                        '\u0002' -> zOrderOnTop = ParcelReader.readByte(word, parcel)
                        '\u0003' -> useViewLifecycle = ParcelReader.readByte(word, parcel)
                        '\u0004' -> mapType = ParcelReader.readInt(word, parcel)
                        '\u0005' -> camera = ParcelReader.readParcelable(parcel, word, CameraPosition.CREATOR)
                        '\u0006' -> zoomControls = ParcelReader.readByte(word, parcel)
                        '\u0007' -> compass = ParcelReader.readByte(word, parcel)
                        '\b' -> scrollGestures = ParcelReader.readByte(word, parcel)
                        '\t' -> zoomGestures = ParcelReader.readByte(word, parcel)
                        '\n' -> tiltGestures = ParcelReader.readByte(word, parcel)
                        '\u000b' -> rotateGestures = ParcelReader.readByte(word, parcel)
                        '\u000c' -> liteMode = ParcelReader.readByte(word, parcel)
                        '\u000e' -> mapToolbar = ParcelReader.readByte(word, parcel)
                        '\u000f' -> ambient = ParcelReader.readByte(word, parcel)
                        '\u0010' -> minZoom = ParcelReader.readFloatObject(word, parcel)
                        '\u0011' -> maxZoom = ParcelReader.readFloatObject(word, parcel)
                        '\u0012' -> bounds = ParcelReader.readParcelable(parcel, word, LatLngBounds.CREATOR)
                        '\u0013' -> scrollDuringRotate = ParcelReader.readByte(word, parcel)
                        '\u0014' -> backgroundColor = ParcelReader.readInteger(word, parcel)
                        '\u0015' -> mapId = ParcelReader.readString(word, parcel)
                        else -> ParcelReader.skipUnknownField(word, parcel)
                    }
                }
                ParcelReader.finishHeader(start, parcel)
                // The assignments further down replace c, z, A, B, D and E, so each of those
                // fields ends with the value read from the parcel or the local's default.
                GoogleMapOptions(0).apply {
                    c = -1
                    z = null
                    A = null
                    B = null
                    D = null
                    E = null
                    // Each byte option is converted here; scrollDuringRotate, from id 19, goes
                    // into C after the other byte options.
                    a = ParcelReader.toOptionalBoolean(zOrderOnTop)
                    b = ParcelReader.toOptionalBoolean(useViewLifecycle)
                    c = mapType
                    d = camera
                    e = ParcelReader.toOptionalBoolean(zoomControls)
                    f = ParcelReader.toOptionalBoolean(compass)
                    g = ParcelReader.toOptionalBoolean(scrollGestures)
                    i = ParcelReader.toOptionalBoolean(zoomGestures)
                    r = ParcelReader.toOptionalBoolean(tiltGestures)
                    v = ParcelReader.toOptionalBoolean(rotateGestures)
                    w = ParcelReader.toOptionalBoolean(liteMode)
                    x = ParcelReader.toOptionalBoolean(mapToolbar)
                    y = ParcelReader.toOptionalBoolean(ambient)
                    z = minZoom
                    A = maxZoom
                    B = bounds
                    C = ParcelReader.toOptionalBoolean(scrollDuringRotate)
                    D = backgroundColor
                    E = mapId
                }
            }
            20 -> {
                // The token's bytes come first in the parcel, decoded by its creator, and the
                // string follows right after whatever that creator consumed.
                val token = AuthToken.CREATOR.createFromParcel(parcel)
                val text = parcel.readString()
                AuthRequest(token, text)
            }
            21 -> {
                // A single nullable string is the whole payload.
                val text = parcel.readString()
                AuthToken(text)
            }
            22 -> {
                // Layout is a count followed by that many key and value pairs. A negative count
                // makes the LinkedHashMap constructor throw IllegalArgumentException.
                val count = parcel.readInt()
                val built = LinkedHashMap<String?, ParcelMap?>(count)
                // Key and value are read in that order within each pair. A repeated key overwrites
                // the earlier entry, so the map can end up smaller than count, while insertion
                // order is kept.
                for (idx in 0 until count) built.put(parcel.readString(), parcel.readParcelable<ParcelMap?>(ParcelMap::class.java.classLoader))
                ParcelMap(built)
            }
            23 -> {
                val count = parcel.readInt()
                // Same count then pairs layout as kind 22, with values of AddressMap loaded with
                // that class's loader.
                val built = LinkedHashMap<String?, AddressMap?>(count)
                for (idx in 0 until count) built.put(parcel.readString(), parcel.readParcelable<AddressMap?>(AddressMap::class.java.classLoader))
                AddressMap(built)
            }
            24 -> {
                val flag = parcel.readInt()
                // A zero flag means null, and then no second int is read. The sequence [0] gives
                // null, [1, 0] gives false, and [1, 5] gives true.
                val value = if (flag == 0) null else parcel.readInt() != 0
                OptionalBoolean(value)
            }
            25 -> {
                // A single nullable string is the whole payload.
                val text = parcel.readString()
                ErrorInfo(text)
            }
            26 -> {
                val id = parcel.readString()
                val label = parcel.readString()
                val picture = parcel.readString()
                // Booleans are stored as ints, and any nonzero value reads as true.
                val owner = parcel.readInt() != 0
                // The nested PermissionState is read last, so its bytes must follow the owner int
                // directly.
                val level = PermissionState.CREATOR.createFromParcel(parcel)
                AccountInfo(id, label, picture, owner, level)
            }
            27 -> {
                // The mode is stored by its enum name. A null string throws at the non-null
                // assertion, and an unknown name makes valueOf throw IllegalArgumentException.
                val mode = AuthMode.valueOf(parcel.readString()!!)
                // Three int flags follow the name, each true when nonzero; for example 2 reads as
                // true.
                val read = parcel.readInt() != 0
                val write = parcel.readInt() != 0
                val voice = parcel.readInt() != 0
                PermissionState(mode, read, write, voice)
            }
            28 -> {
                val id = parcel.readString()
                val views = parcel.readString()
                val likes = parcel.readString()
                // The nested ContentModel is read with ProfileInfo's class loader and may be null.
                val media = parcel.readParcelable<ContentModel?>(ProfileInfo::class.java.classLoader)
                val followed = parcel.readInt() != 0
                ProfileInfo(id, views, likes, media, followed)
            }
            else -> {
                // Any kind outside 0 to 28 lands here and reads one string, which matches the
                // SimpleInfo fallback in newArray.
                val label = parcel.readString()
                SimpleInfo(label)
            }
        }
    }

    /**
     * Returns an array of nulls typed to the same class that createFromParcel builds for this
     * kind, so typed array reads get the element type they expect. A negative size makes
     * arrayOfNulls throw NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> {
        // The kind numbers must stay in step with createFromParcel; adding a kind there without
        // adding it here would give arrays of SimpleInfo through the else branch.
        return when (kind) {
            0 -> arrayOfNulls<CountrySpecification>(size)
            1 -> arrayOfNulls<UserAddress>(size)
            2 -> arrayOfNulls<ApiRequest>(size)
            3 -> arrayOfNulls<LocationSettingsResult>(size)
            4 -> arrayOfNulls<ActivityTransitionRequest>(size)
            5 -> arrayOfNulls<FenceRequest>(size)
            6 -> arrayOfNulls<ActivityRecognitionResult>(size)
            7 -> arrayOfNulls<DetectedActivityInfo>(size)
            8 -> arrayOfNulls<ActivityUpdateRequest>(size)
            9 -> arrayOfNulls<ActivityRecognitionRequest>(size)
            10 -> arrayOfNulls<GeofencingRequest>(size)
            11 -> arrayOfNulls<LocationRequestInternal>(size)
            12 -> arrayOfNulls<SleepSegmentRequest>(size)
            13 -> arrayOfNulls<LocationAvailabilityRequest>(size)
            14 -> arrayOfNulls<LocationAvailability>(size)
            15 -> arrayOfNulls<LocationRequest>(size)
            16 -> arrayOfNulls<LocationResult>(size)
            17 -> arrayOfNulls<LocationSettingsRequest>(size)
            18 -> arrayOfNulls<MapStateHolder>(size)
            19 -> arrayOfNulls<GoogleMapOptions>(size)
            20 -> arrayOfNulls<AuthRequest>(size)
            21 -> arrayOfNulls<AuthToken>(size)
            22 -> arrayOfNulls<ParcelMap?>(size)
            23 -> arrayOfNulls<AddressMap?>(size)
            24 -> arrayOfNulls<OptionalBoolean?>(size)
            25 -> arrayOfNulls<ErrorInfo?>(size)
            26 -> arrayOfNulls<AccountInfo?>(size)
            27 -> arrayOfNulls<PermissionState?>(size)
            28 -> arrayOfNulls<ProfileInfo?>(size)
            else -> arrayOfNulls<SimpleInfo>(size)
        }
    }
}
