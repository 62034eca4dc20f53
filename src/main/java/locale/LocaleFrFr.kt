/*
 * Builds a fresh fr-FR Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleFrFr = { Locale("fr", "FR") }
