/*
 * Builds a fresh ga-IE Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleGaIe = { Locale("ga", "IE") }
