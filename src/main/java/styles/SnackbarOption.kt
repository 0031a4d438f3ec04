package styles

/** How a snackbar of the app looks. */
enum class SnackbarOption { DEFAULT }
