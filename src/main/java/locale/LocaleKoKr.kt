/*
 * Builds a fresh ko-KR Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleKoKr = { Locale("ko", "KR") }
