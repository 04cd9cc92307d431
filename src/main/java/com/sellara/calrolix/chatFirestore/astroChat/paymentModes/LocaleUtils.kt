/*
 * Switches the app language by building a Locale from the given language code, setting it as the
 * process default and returning a Context whose resources use it.
 */
package com.sellara.calrolix.chatFirestore.astroChat.paymentModes

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

object LocaleUtils {
    fun updateLocale(context: Context, lang: String): Context {
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        // The configuration was copied above, so the passed context keeps its old locale and only
        // the returned Context is localised.
        return context.createConfigurationContext(config)
    }
}
