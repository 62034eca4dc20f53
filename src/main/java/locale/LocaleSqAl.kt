/*
 * Builds a fresh sq-AL Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleSqAl = { Locale("sq", "AL") }
