/*
 * Builds a fresh nn-NO Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleNnNo = { Locale("nn", "NO") }
