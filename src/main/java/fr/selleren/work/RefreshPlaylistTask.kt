package fr.selleren.work

import core.Playlist
import i2.injection
import org.kodein.di.instance
import resolver.ChannelResolver
import resolver.VodResolver
import scopes.TaskScope
import status.LoadStatus

/** Refreshes one playlist's channels, movies and series, and records how each load ended. */
class RefreshPlaylistTask {
    val channelResolver: ChannelResolver by injection.di.instance()
    val movieResolver: VodResolver by injection.di.instance(tag = "movies")
    val seriesResolver: VodResolver by injection.di.instance(tag = "series")

    /**
     * These are volatile so a status recorded on another thread is seen by readers. Each stays
     * null until its load ends.
     */
    @JvmField @Volatile var channels: LoadStatus? = null
    @JvmField @Volatile var movies: LoadStatus? = null
    @JvmField @Volatile var series: LoadStatus? = null

    /** Runs the three jobs side by side and returns once all three statuses are recorded. */
    fun refresh(playlist: Playlist) {
        val scope = TaskScope()
        scope.launch(RefreshChannelsJob(playlist, this, null))
        scope.launch(RefreshMoviesJob(playlist, this, null))
        scope.launch(RefreshSeriesJob(playlist, this, null))
        // This blocks the calling thread until all three jobs finish, then rethrows the first
        // failure one resumed with.
        scope.await()
    }
}
