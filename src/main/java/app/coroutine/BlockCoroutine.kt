/*
 * Runs a stored block as a one-shot coroutine step: the first resumption calls it with the
 * receiver, a second returns whatever the block later resumes with, and any further resumption
 * throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

/**
 * Continuation that invokes [block] with [receiver] on its first resumption.
 */
internal class BlockCoroutine(completion: Continuation<Any?>, private val block: Any?.(Continuation<Any?>) -> Any?, private val receiver: Any?)
    : RestrictedContinuationImpl(completion)
{
    private var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when(label) {
            0 -> {
                label = 1
                result.getOrThrow()
                // Passing this as the continuation routes a suspended block's result back here
                // under label 1.
                return block(receiver, this)
            }
            1 -> {
                label = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
