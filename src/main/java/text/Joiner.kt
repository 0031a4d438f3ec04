package text

object Joiner {
    /**
     * Kotlin's joinToString. An argument that is null, or whose bit of joinToString's own
     * default-argument mask is set (1 separator, 2 prefix, 4 postfix, 32 transform), takes its default.
     */
    fun joinToString(
        items: Iterable<*>,
        separator: CharSequence?,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((Any?) -> CharSequence)?,
        mask: Int
    ): String = items.joinToString(
        separator.takeIf { mask and 1 == 0 } ?: ", ",
        prefix.takeIf { mask and 2 == 0 } ?: "",
        postfix.takeIf { mask and 4 == 0 } ?: "",
        transform = transform.takeIf { mask and 32 == 0 }
    )
}
