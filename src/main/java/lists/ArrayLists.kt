package lists

object ArrayLists {
    fun <T> listOf(array: Array<T>): List<T> = array.asList()
}
