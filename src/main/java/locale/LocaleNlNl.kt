/*
 * Builds a fresh nl-NL Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleNlNl = { Locale("nl", "NL") }
