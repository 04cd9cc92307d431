/*
 * One class whose integer type selects which of several unrelated interface behaviours an instance
 * serves, and the companion holds one preset instance for each type from 11 to 27. zza switches on
 * type to read a value from a measurement-library getter. The offset mapping shifts offsets by
 * one, the Retrofit callback only logs, a compares two versions taken from a provider, and get
 * builds a new executor-backed object. The companion also builds API URLs and an expand parameter
 * map.
 */
package app.flags

import android.content.Context
import android.util.Log

import androidx.compose.ui.text.input.OffsetMapping

import b2.B_2
import b2.v

import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpr
import com.google.android.gms.internal.measurement.zzpu
import com.google.android.gms.internal.measurement.zzpx
import com.google.android.gms.internal.measurement.zzqm
import com.google.android.gms.internal.measurement.zzqp
import com.google.android.gms.internal.measurement.zzre

import java.util.Locale

import kotlin.Pair
import kotlin.math.max

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.concurrent.Executors

public class ExperimentFlags(@JvmField public val type: Int): OffsetMapping, Callback<Any?>, N1.e, Y0.b_2, v {
    /**
     * Moves each original offset one place to the right, so 0 maps to 1 and 4 maps to 5.
     */
    override fun originalToTransformed(offset: Int): Int = offset + 1
    /**
     * Inverse of the shift, clamped at 0: transformed 5 maps to 4, and 0 maps to 0 rather than -1.
     */
    override fun transformedToOriginal(offset: Int): Int = max(offset - 1, 0)

    /**
     * Types 11 to 26 each pick one getter, and any other type, including 27, falls through to
     * zzre.zza(). Types 20 and 22 convert their result to Int before returning it.
     */
    override fun zza(): Any {
        when (type) {
            11 -> {
                val value = zzpx.zza()
                return value
            }
            12 -> {
                if (B_2.a ==null) {}
                val value = zzpc.zzl()
                return value
            }
            13 -> {
                if (B_2.a ==null) {}
                val value = zzpc.zzau()
                return value
            }
            14 -> {
                if (B_2.a ==null) {}
                val value = zzpc.zzJ()
                return value
            }
            15 -> {
                if (B_2.a ==null) {}
                val value = zzpc.zzQ()
                return value
            }
            16 -> {
                if (B_2.a ==null) {}
                val value = zzpc.zzi()
                return value
            }
            17 -> {
                if (B_2.a ==null) {}
                val value = zzpc.zzat()
                return value
            }
            18 -> {
                if (B_2.a ==null) {}
                val value = zzpc.zzH()
                return value
            }
            19 -> {
                if (B_2.a ==null) {}
                val value = zzqm.zzc()
                return value
            }
            20 -> {
                if (B_2.a ==null) {}
                val value = zzpc.zzaj().toInt()
                return value
            }
            21 -> {
                if (B_2.a ==null) {}
                val value = zzpc.zzD()
                return value
            }
            22 -> {
                if (B_2.a ==null) {}
                val value = zzpc.zzX().toInt()
                return value
            }
            23 -> {
                if (B_2.a ==null) {}
                val value = zzpu.zzb()
                return value
            }
            24 -> {
                if (B_2.a ==null) {}
                val value = zzpr.zzb()
                return value
            }
            25 -> {
                if (B_2.a ==null) {}
                val value = zzqp.zzi()
                return value
            }
            26 -> {
                if (B_2.a ==null) {}
                val value = zzqp.zze()
                return value
            }
        }
        val value = zzre.zza()
        return value
    }

    /**
     * Only logs the outcome; neither the response body nor its status is read.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        Log.d("SENDY_RESPONSE","SUCCESS")
    }

    /**
     * The throwable is neither logged nor rethrown.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        Log.d("SENDY_RESPONSE","FAILED")
    }

    /**
     * The presets cover types 11 through 27. Type 27 has no case in zza, so it uses the fallback
     * getter.
     */
    public companion object {
        @JvmField
        public val booleanFlagEleven: ExperimentFlags = ExperimentFlags(11)

        @JvmField
        public val listFlagTwelve: ExperimentFlags = ExperimentFlags(12)

        @JvmField
        public val listFlagThirteen: ExperimentFlags = ExperimentFlags(13)

        @JvmField
        public val listFlagFourteen: ExperimentFlags = ExperimentFlags(14)

        @JvmField
        public val listFlagFifteen: ExperimentFlags = ExperimentFlags(15)

        @JvmField
        public val listFlagSixteen: ExperimentFlags = ExperimentFlags(16)

        @JvmField
        public val listFlagSeventeen: ExperimentFlags = ExperimentFlags(17)

        @JvmField
        public val listFlagEighteen: ExperimentFlags = ExperimentFlags(18)

        @JvmField
        public val supportedFlagNineteen: ExperimentFlags = ExperimentFlags(19)

        @JvmField
        public val countFlagTwenty: ExperimentFlags = ExperimentFlags(20)

        @JvmField
        public val listFlagTwentyOne: ExperimentFlags = ExperimentFlags(21)

        @JvmField
        public val countFlagTwentyTwo: ExperimentFlags = ExperimentFlags(22)

        @JvmField
        public val optionsFlagTwentyThree: ExperimentFlags = ExperimentFlags(23)

        @JvmField
        public val optionsFlagTwentyFour: ExperimentFlags = ExperimentFlags(24)

        @JvmField
        public val optionsFlagTwentyFive: ExperimentFlags = ExperimentFlags(25)

        @JvmField
        public val optionsFlagTwentySix: ExperimentFlags = ExperimentFlags(26)

        @JvmField
        public val booleanFlagTwentySeven: ExperimentFlags = ExperimentFlags(27)

        /**
         * An empty list gives an empty map. A non-empty list such as listOf("data") gives a single
         * entry that maps "expand" to that list.
         */
        @JvmStatic
        public fun expandParams(expand: List<String>): Map<String, Any> = expand.takeUnless { it.isEmpty() }
				?.let { mapOf(Pair("expand", it)) } ?: emptyMap()

        /**
         * Appends suffix unchanged to the fixed v1 API base.
         */
        @JvmStatic
        public fun buildUrl(suffix: String): String = "https://api.stripe.com/v1/$suffix"

        /**
         * Formats with Locale.ENGLISH, so numbers keep ASCII digits whatever the device locale.
         * For example, template "customers/%s" with "cus_1" ends in customers/cus_1.
         */
        @JvmStatic
        public fun buildFormattedUrl(template: String, vararg format: Any?): String =
				buildUrl(template.format(Locale.ENGLISH, *format))
    }

    /**
     * The second lookup passes true only when the first version is 0, so the flag sent to the
     * provider depends on that first result.
     */
    override fun a(context: Context, name: String, provider: N1.c): N1.d_2 {
        val result = N1.d_2()
        val firstVersion: Int = provider.d(context, name)
        result.a = firstVersion
		if (firstVersion != 0) {
            result.b = provider.a(context, name, false)
        } else {
            result.b = provider.a(context, name, true)
        }
        // Ties choose -1. For example, 4 and 4 give -1, 5 and 2 give -1, 0 and 3 give 1, and 0 and
        // 0 give 0.
        val first: Int = result.a
        val second: Int = result.b
		/**
		 * 0 => both versions are zero
		 * 1 => the second version is higher
		 * -1 => otherwise
		 */
        val selection: Int = if (first == 0 && second == 0) {
            0
        } else if (first >= second) {
            -1
        } else {
            1
        }
        result.c = selection
        return result
    }

    /**
     * Each call builds a new object around a newly created single-thread executor.
     */
    override fun get(): Any {
        return K1.a_2(Executors.newSingleThreadExecutor(), 1)
    }
}
