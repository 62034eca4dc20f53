/*
 * Writes a number into MainFragment's notification counter, when that view exists.
 */
package app.intro

class NotificationsCountAction(val fragment: MainFragment, val count: Int) {
    operator fun invoke() {
        fragment.binding.notificationsCount?.text = count.toString()
    }
}
