/*
 * Implements a continuation interceptor that wraps each intercepted continuation in a kotlinx
 * DispatchedContinuation, whose scheduling goes through a private CoroutineDispatcher adapter. The
 * adapter forwards dispatch to this class's abstract dispatch and isDispatchNeeded to
 * needsDispatch, so a subclass only supplies those two. The companion Key lets context lookups
 * find this element by either the ContinuationInterceptor key or Key itself.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.internal.DispatchedContinuation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

/**
 * Continuation interceptor that wraps continuations in a [DispatchedContinuation]
 * and hands their work to [dispatch].
 */
@OptIn(ExperimentalStdlibApi::class)
public abstract class BaseDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * get(Key) returns the interceptor only when it is a BaseDispatcher, because the cast lambda
     * yields null otherwise.
     */
    public companion object Key :
        AbstractCoroutineContextKey<ContinuationInterceptor, BaseDispatcher>(
            ContinuationInterceptor,
            { it as? BaseDispatcher }
        )

    /**
     * getPolymorphicElement answers both the base ContinuationInterceptor key and the subclass Key
     * with this element.
     */
    final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)

    override fun toString(): String =
        "${javaClass.simpleName}@${SvgDrawableTranscoder.identityHex(this)}"

    /** Always dispatches; a subclass that may run work in place overrides this. */
    public open fun needsDispatch(): Boolean = true

    /**
     * The cast holds only for continuations made by interceptContinuation below; any other
     * continuation throws ClassCastException.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(coroutineDispatcher, continuation)

    /** This dispatcher as the served CoroutineDispatcher type that DispatchedContinuation takes. */
    private val coroutineDispatcher: CoroutineDispatcher = object : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) =
            this@BaseDispatcher.dispatch(context, block)

        // The context is ignored; the answer comes only from needsDispatch.
        override fun isDispatchNeeded(context: CoroutineContext): Boolean = needsDispatch()
    }
}
