/*
 * Builds a fresh et-EE Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleEtEe = { Locale("et", "EE") }
