/*
 * Builds a fresh uk-UA Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleUkUa = { Locale("uk", "UA") }
