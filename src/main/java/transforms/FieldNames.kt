package transforms

object FieldNames {
    /** Maps each field to its name. */
    val NAME: (Any?) -> CharSequence = { (it as Enum<*>).name }
}
