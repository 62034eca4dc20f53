// Stand-in for the OpenVPN engine's traffic history (status.TrafficHistory of the engine library,
// not served here): the last two byte counts the engine reported, so a diff between them can be read.
package status

class TrafficHistory {
    class TrafficDatapoint(val timestamp: Long, val bytesIn: Long, val bytesOut: Long)

    class LastDiff(val previous: TrafficDatapoint, val current: TrafficDatapoint)

    private var previous = TrafficDatapoint(0L, 0L, 0L)
    private var current = TrafficDatapoint(0L, 0L, 0L)

    /**
     * Records a byte count and returns its diff to the one before.
     */
    fun add(bytesIn: Long, bytesOut: Long): LastDiff {
        previous = current
        current = TrafficDatapoint(System.currentTimeMillis(), bytesIn, bytesOut)
        return LastDiff(previous, current)
    }

    /**
     * The diff from since (or, when null, from the count before the last) to the last count.
     */
    fun getLastDiff(since: TrafficDatapoint?): LastDiff = LastDiff(since ?: previous, current)
}
