/*
 * Builds a fresh is-IS Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleIsIs = { Locale("is", "IS") }
