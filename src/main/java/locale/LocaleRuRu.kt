/*
 * Builds a fresh ru-RU Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleRuRu = { Locale("ru", "RU") }
