/*
 * Builds a fresh ms-MY Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleMsMy = { Locale("ms", "MY") }
