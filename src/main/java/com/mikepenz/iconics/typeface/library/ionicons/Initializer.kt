package com.mikepenz.iconics.typeface.library.ionicons

import android.content.Context

import com.mikepenz.iconics.typeface.IconicsInitializer

import e4.Lists

import ic.FontRegistry

import t1.AppInitializer

class Initializer : AppInitializer<Ionicons> {
    override fun create(context: Context): Ionicons {
        // Returns the same Ionicons object it just registered, so callers receive the registered
        // instance.
        FontRegistry.registerFont(Ionicons)
        return Ionicons
    }

    override fun dependencies(): List<Class<out AppInitializer<*>>> {
        return Lists.listOf(IconicsInitializer::class.java)
    }
}
