@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation with the given context that returns the result it is resumed with.
 */
internal class ContextCoroutine(completion: Continuation<Any?>, context: CoroutineContext)
    : ContinuationImpl(completion, context)
{
    /**
     * Unlike ResultCoroutine, this takes an explicit context. A failure result rethrows its
     * exception.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return result.getOrThrow()
    }
}
