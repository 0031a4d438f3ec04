package continuations;

/**
 * What a suspended block is resumed through: the outcome of the call it waited for, a value or a
 * core.RuntimeChecks.Failure.
 */
public interface ContinuationRef {
    /**
     * The result is the awaited value or a RuntimeChecks.Failure, so failures arrive as values,
     * not throws.
     */
    void resumeWith(Object result);
}
