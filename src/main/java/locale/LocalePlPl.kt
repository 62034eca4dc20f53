/*
 * Builds a fresh pl-PL Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocalePlPl = { Locale("pl", "PL") }
