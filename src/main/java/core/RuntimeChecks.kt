package core

/** Checks on the outcomes that suspend blocks are resumed with. */
object RuntimeChecks {
    /** A failed outcome: the exception of the call that failed. */
    class Failure(@JvmField val exception: Throwable)

    /** Throws the exception of a failed outcome; any other outcome passes. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        /**
         * Null, or any outcome that is not a Failure, passes untouched.
         */
        if (result is Failure) throw result.exception
    }
}
