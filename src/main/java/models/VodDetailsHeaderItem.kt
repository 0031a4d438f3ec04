package models

/** What a VOD details header shows. */
data class VodDetailsHeaderItem(
    val title: String,
    val providerName: String,
    val logoUrl: String?,
    val synopsis: String,
    val headerItems: List<Any>,
    val actions: List<Action>
) {
    /** A header button: its label, and what a click on it runs. */
    data class Action(val label: String, val run: () -> Unit)
}
