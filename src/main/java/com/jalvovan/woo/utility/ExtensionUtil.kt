/*
 * Sets the default locale and the layout direction from a language code. Only the returned context
 * carries the new configuration.
 */
package com.jalvovan.woo.utility

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

fun Context.setAppLocale(language: String): Context {
    val locale = Locale(language)
    Locale.setDefault(locale)

    val config = resources.configuration
    config.setLocale(locale)
    config.setLayoutDirection(locale)

    return createConfigurationContext(config)
}
