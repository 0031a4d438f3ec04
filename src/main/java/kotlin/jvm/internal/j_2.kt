package kotlin.jvm.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object j_2 {
    /** kotlinx.coroutines' coroutineScope; inline, so the call runs in its caller's class and class loader. */
    @Suppress("NOTHING_TO_INLINE")
    suspend inline fun <R> t(noinline block: suspend CoroutineScope.() -> R): R = coroutineScope(block)
}
