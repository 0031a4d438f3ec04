package scopes;

import continuations.ContinuationRef;
import core.RuntimeChecks;
import intrinsics.SuspendState;
import kotlin.jvm.functions.Function2;

/**
 * Runs suspend blocks and lets its owner wait until every block it started has finished, suspended
 * ones included.
 */
public final class TaskScope {
    private int running;
    private Throwable failure;

    /** Runs the block on this thread up to its end or its first suspension. */
    public void launch(Function2 block) {
        synchronized (this) {
            // The block is counted before it runs, so a resume from another thread before launch
            // returns cannot bring running to zero early.
            running++;
        }
        Object outcome = null;
        try {
            outcome = block.invoke(this, (ContinuationRef) this::finished);
        } finally {
            // finally also counts a block that threw. outcome is then still null, so the exception
            // leaves launch instead of being recorded.
            if (outcome != SuspendState.COROUTINE_SUSPENDED) {
                finished(outcome);
            }
        }
    }

    private synchronized void finished(Object outcome) {
        // Only the first failure is kept; later ones are dropped.
        if (outcome instanceof RuntimeChecks.Failure && failure == null) {
            failure = ((RuntimeChecks.Failure) outcome).exception;
        }
        running--;
        notifyAll();
    }

    /** Waits until every block started here has finished, and throws the first failure of one resumed. */
    public synchronized void await() throws Throwable {
        // The loop rechecks after every wakeup, including spurious ones.
        while (running > 0) {
            wait();
        }
        if (failure != null) {
            throw failure;
        }
    }
}
