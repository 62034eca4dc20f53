/*
 * Builds a fresh es-ES Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleEsEs = { Locale("es", "ES") }
