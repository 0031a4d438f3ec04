package results;

/** The outcome a suspended call resumes its block with: a value or a core.RuntimeChecks.Failure. */
public final class ResultBox {
    /**
     * A Failure stored here is not thrown, so the receiver must check for it.
     */
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }
}
