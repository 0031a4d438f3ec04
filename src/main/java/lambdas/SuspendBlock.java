package lambdas;

import continuations.ContinuationRef;
import core.RuntimeChecks;
import intrinsics.SuspendState;

/**
 * A suspend block written out by hand: invokeSuspend runs it to its next suspension point or to its
 * end; resumed with the outcome it waited for, it runs on, and once it ends its own outcome goes to
 * its completion.
 */
public abstract class SuspendBlock implements ContinuationRef {
    public final int arity;
    public final ContinuationRef completion;

    public SuspendBlock(int arity, ContinuationRef completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public abstract ContinuationRef create(Object value, ContinuationRef completion);

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            // A throw from the block becomes a Failure outcome, so completion receives it as a
            // value.
            outcome = invokeSuspend(result);
        } catch (Throwable error) {
            outcome = new RuntimeChecks.Failure(error);
        }
        // A suspended block is resumed again later, so completion only ever sees a final outcome.
        // With a null completion, that outcome is dropped.
        if (outcome != SuspendState.COROUTINE_SUSPENDED && completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
