/*
 * Exposes a coroutine Job as a Guava ListenableFuture whose result lives in underlying, a
 * ResolvableFuture. Every future method forwards to underlying, and construction registers a
 * JobCompletionHandler on the job, so a cancelled job cancels underlying, a failed job fails it,
 * and a normal end expects underlying to be resolved already.
 */
package app.future

import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * A [ListenableFuture] that follows the completion of [job].
 */
class JobBackedFuture<R>(val job: Job, val underlying: ResolvableFuture<R> = ResolvableFuture.create<R>()) :
  ListenableFuture<R> by underlying {

  init {
    job.invokeOnCompletion(JobCompletionHandler(this as JobBackedFuture<Any>))
  }

  override fun isCancelled(): Boolean = underlying.isCancelled

  override fun cancel(interrupt: Boolean): Boolean = underlying.cancel(interrupt)

  override fun get(): R = underlying.get()

  override fun get(timeout: Long, unit: TimeUnit): R = underlying.get(timeout, unit)

  override fun isDone(): Boolean = underlying.isDone

  override fun addListener(runnable: Runnable, executor: Executor) =
    underlying.addListener(runnable, executor)
}
