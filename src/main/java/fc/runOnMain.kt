package fc

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the block on the main thread, at once when already on it. */
suspend fun runOnMain(block: () -> Unit) = withContext(Dispatchers.Main.immediate) { block() }
