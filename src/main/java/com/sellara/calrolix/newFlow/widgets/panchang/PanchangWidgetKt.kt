/*
 * Builds a context that uses the language code stored under "pref_language" (default "en"). It
 * also sets the JVM default locale, so later Locale.getDefault() formatting, such as the header
 * day and date, follows that language.
 */
package com.sellara.calrolix.newFlow.widgets.panchang

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.preference.PreferenceManager
import java.util.Locale

/**
 * Creates and returns a new context with the language saved in the app's preferences.
 */
internal fun getLocalizedContext(context: Context): Context {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val languageCode = sharedPreferences.getString("pref_language", "en") ?: "en"

    Log.d("langCode", "getLocalizedContext: $languageCode")
    val locale = Locale(languageCode)
    Locale.setDefault(locale)

    val config = Configuration(context.resources.configuration)
    config.setLocale(locale)
    return context.createConfigurationContext(config)
}
