/*
 * Builds a fresh vi-VN Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleViVn = { Locale("vi", "VN") }
