/*
 * Lets a View call AppUtils.makeInvisible on itself as an extension.
 */
package app.util

import android.view.View

fun View.makeInvisible() = AppUtils.makeInvisible(this)
