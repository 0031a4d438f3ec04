package kc

/** Where a build gets its updates: the two release projects, or the store that installed it. */
enum class UpdateChannel { plusS, plusSBeta, store }
