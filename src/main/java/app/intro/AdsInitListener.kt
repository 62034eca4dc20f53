package app.intro

import app.ads.NoOpListener
import e5.c_2

/**
 * Ignores the initialization status, as NoOpListener does.
 */
object AdsInitListener : c_2 by NoOpListener.INSTANCE
