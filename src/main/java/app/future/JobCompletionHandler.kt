package app.future

import java.util.concurrent.CancellationException

/**
 * Mirrors the job's outcome onto the future's underlying. Cancellation cancels it; any other
 * failure is passed its cause, or itself when there is no cause.
 */
class JobCompletionHandler(val future: JobBackedFuture<Any>) : (Throwable?) -> Unit {
  override fun invoke(throwable: Throwable?) {
    when (throwable) {
      null -> {
        // The job completed normally, so the future must already be resolved.
        require(future.underlying.isDone)
      }

      is CancellationException -> {
        // If the operation was outright cancelled, the future should be too.
        future.underlying.cancel(true)
      }

      else -> {
        // Otherwise, the future should throw an execution exception.
        future.underlying.setException(throwable.cause ?: throwable)
      }
    }
  }
}
