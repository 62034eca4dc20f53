/*
 * Registers the Ionicons font with Iconics during androidx.startup initialization and hands back
 * the same font object.
 */
package com.mikepenz.iconics.typeface.library.ionicons

import android.content.Context

import com.mikepenz.iconics.typeface.IconicsInitializer

import com.mikepenz.iconics.Iconics

class Initializer : androidx.startup.Initializer<Ionicons> {
    override fun create(context: Context): Ionicons {
        Iconics.registerFont(Ionicons)
        return Ionicons
    }

    /**
     * Runs IconicsInitializer first, so Iconics is set up before this registration.
     */
    override fun dependencies(): List<Class<out androidx.startup.Initializer<*>>> {
        return listOf(IconicsInitializer::class.java)
    }
}
