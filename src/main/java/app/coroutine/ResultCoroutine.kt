@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Continuation that returns the result it is resumed with.
 */
internal class ResultCoroutine(completion: Continuation<Any?>) : RestrictedContinuationImpl(completion)
{
    /**
     * A failure rethrows its exception. A success value passes unchanged to completion.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return result.getOrThrow()
    }
}
