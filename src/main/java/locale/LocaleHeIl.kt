/*
 * Builds a fresh he-IL Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleHeIl = { Locale("he", "IL") }
