package intrinsics;

/** What a suspend block returns when it waits to be resumed instead of finishing. */
public enum SuspendState {
    /**
     * Outcomes are compared by identity: returning this means the block will be resumed later.
     */
    COROUTINE_SUSPENDED
}
