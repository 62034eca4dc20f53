/*
 * Builds a fresh sl-SI Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleSlSi = { Locale("sl", "SI") }
