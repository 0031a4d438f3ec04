package status

/** How a playlist load ended. */
enum class LoadStatus { Success, Failed }
