/*
 * Builds a fresh sk-SK Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleSkSk = { Locale("sk", "SK") }
