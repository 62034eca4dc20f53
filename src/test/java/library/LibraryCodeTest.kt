/*
 * Exercises small library helpers with plain JUnit: the heartbeat string built from
 * library-version components, a Future that follows a coroutine Job, an enum-backed list and a
 * stack trace trimmer. Each test builds its own inputs. heartBeat clears the shared
 * LibraryVersionHolder first, so no test sees versions left by another.
 */
package library

import app.enums.EnumEntriesList
import app.future.JobBackedFuture
import app.libraries.HeartBeatInfo
import app.libraries.LibraryVersionComponents
import app.libraries.LibraryVersionFactory
import app.libraries.LibraryVersionHolder
import app.libraries.LibraryVersionValue
import app.trace.StackTraceFilter
import app.trace.StackTraceTrimmer
import components.Component
import components.ComponentContainer
import kotlinx.coroutines.Job
import org.junit.Assert.*
import org.junit.Test
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.*

class LibraryCodeTest {
    private fun heartBeat(vararg components: Component<*>): HeartBeatInfo {
        // create fills this holder from the container's components, as heartBeatWithVersions
        // relies on. Clearing it first keeps an earlier test's set out of the string.
        LibraryVersionHolder.INSTANCE = null
        val container = object : ComponentContainer {
            override fun <T> get(type: Class<T>): T? = null
            // get returns null for every type, so only set lookups yield anything. setOf keeps
            // components whose interface matches the requested type and builds each one through
            // its factory, in the order the components were given.
            override fun <T> setOf(type: Class<T>): Set<T> = components.filter { it.anInterface == type }
                .mapTo(LinkedHashSet()) { type.cast(it.factory.create(this)) }
        }
        return LibraryVersionFactory.INSTANCE.create(container) as HeartBeatInfo
    }

    @Test fun heartBeatWithoutVersions() {
        assertEquals("", heartBeat().heartBeatString)
    }

    @Test fun heartBeatWithVersions() {
        val info = heartBeat(LibraryVersionComponents.createComponent("a") { "1" },
            LibraryVersionComponents.createComponent("b") { "2.0" })
        // Entries are joined as name/version with single spaces, in the given order: "a" with "1"
        // and "b" with "2.0" give "a/1 b/2.0".
        assertEquals("a/1 b/2.0", info.heartBeatString)
        @Suppress("UNCHECKED_CAST")
        (LibraryVersionHolder.INSTANCE.value as MutableSet<Any>).add(LibraryVersionValue("c", "3"))
        assertEquals("a/1 b/2.0 c/3", info.heartBeatString)
    }

    @Test fun futureCompletes() {
        val job = Job()
        val future = JobBackedFuture<String>(job)
        // The value goes into the underlying future before the job completes. get, with a
        // one-second limit, then returns it.
        future.underlying.set("done")
        job.complete()
        assertEquals("done", future.get(1, SECONDS))
    }

    @Test fun futureFailsWithCause() {
        val cause = IOException("lost")
        val job = Job()
        val future = JobBackedFuture<String>(job)
        // A RuntimeException wrapping a cause is unwrapped, so the ExecutionException carries the
        // IOException itself. A plain failure, as in the second job, is passed on as it is.
        job.completeExceptionally(RuntimeException(cause))
        assertSame(cause, assertThrows(ExecutionException::class.java) { future.get() }.cause)
        val plain = IOException("plain")
        val job2 = Job()
        val future2 = JobBackedFuture<String>(job2)
        job2.completeExceptionally(plain)
        assertSame(plain, assertThrows(ExecutionException::class.java) { future2.get() }.cause)
    }

    @Test fun futureCancelled() {
        val job = Job()
        val future = JobBackedFuture<String>(job)
        job.cancel()
        assertTrue(future.isCancelled)
    }

    @Test fun enumEntriesIndex() {
        // TimeUnit.values() begins NANOSECONDS, MICROSECONDS, MILLISECONDS, SECONDS, so SECONDS
        // sits at index 3. Both -1 and size are out of range.
        val entries = EnumEntriesList(TimeUnit.values())
        assertEquals(SECONDS, entries[3])
        assertThrows(IndexOutOfBoundsException::class.java) { entries[-1] }
        assertThrows(IndexOutOfBoundsException::class.java) { entries[entries.size] }
        assertEquals(3, entries.indexOf(SECONDS))
        assertEquals(3, entries.lastIndexOf(SECONDS))
        // Lookups go by ordinal: SECONDS has ordinal 3, which lies outside this one-element array,
        // so the result is -1 even though SECONDS sits at position 0.
        assertEquals(-1, EnumEntriesList(arrayOf(SECONDS)).indexOf(SECONDS))
    }

    @Test fun enumEntriesContains() {
        val first = EnumEntriesList(arrayOf(NANOSECONDS, MICROSECONDS))
        assertTrue(first.contains(MICROSECONDS))
        assertFalse(first.contains(DAYS))
        // The same ordinal rule applies: MICROSECONDS has ordinal 1, past the end of a one-element
        // array, so it is not contained.
        assertFalse(EnumEntriesList(arrayOf(MICROSECONDS)).contains(MICROSECONDS))
        // An element that is not an enum is reported absent, and the call does not throw.
        assertFalse((first as List<Any>).contains("MICROSECONDS"))
    }

    private fun frames(n: Int) = Array(n) { StackTraceElement("C", "m$it", "C.java", it) }

    @Test fun shortTraceLeftAlone() {
        val trace = frames(1024)
        // A trace already at the 1024-frame limit comes back as the very same array, and the
        // filter that would fail is never called.
        assertSame(trace, StackTraceTrimmer(1024, StackTraceFilter { error("filter ran") }).trim(trace))
    }

    @Test fun longTraceBroughtWithin1024() {
        val trace = frames(3000)
        // With no filters, 3000 frames are cut to exactly 1024: the first and last frames are kept
        // and frames between them are dropped.
        val fallback = StackTraceTrimmer(1024).trim(trace)
        assertEquals(1024, fallback.size)
        assertSame(trace[0], fallback[0])
        assertSame(trace[2999], fallback[1023])
        // Filters run in order until one brings the trace within the limit. The first returns all
        // 3000 frames, the second cuts them to 10, and the third, which would fail, is never
        // reached.
        val filtered = StackTraceTrimmer(1024, StackTraceFilter { it }, StackTraceFilter { it.sliceArray(0 until 10) },
            StackTraceFilter { error("filter ran") }).trim(trace)
        assertEquals(10, filtered.size)
    }
}
