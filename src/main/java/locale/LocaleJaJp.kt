/*
 * Builds a fresh ja-JP Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleJaJp = { Locale("ja", "JP") }
