/*
 * Stores a chosen language in the default shared preferences and returns a Context reconfigured
 * for it. applySavedLocale replays the stored choice through setLocale, so both paths also rewrite
 * the stored value and the JVM default Locale.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import java.util.Locale

abstract class PaymentUtils {
    companion object {

        @JvmStatic
        fun applySavedLocale(context: Context): Context {
            // The current default language is used only when nothing has been saved under the key
            // yet.
            val language = Locale.getDefault().getLanguage()
            return setLocale(
                context,
                PreferenceManager.getDefaultSharedPreferences(context).getString(
                    "Locale.Helper.Selected.Language",
                    language
                )
            )
        }

        @JvmStatic
        fun setLocale(context: Context, lang: String?): Context {
            val edit: SharedPreferences.Editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit()
            edit.putString("Locale.Helper.Selected.Language", lang)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            edit.apply()
            val locale = Locale(lang)
            Locale.setDefault(locale)
            val configuration: Configuration = context.getResources().getConfiguration()
            configuration.setLocale(locale)
            // Callers must use the returned context to get resources in the new locale.
            return context.createConfigurationContext(configuration)
        }
    }
}
