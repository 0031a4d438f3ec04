/*
 * Tests RefreshPlaylistTask against a MockWebServer serving an M3U playlist. The refresh helper
 * queues the same response three times, and the expectations imply one fetch each for channels,
 * movies and series. kept lists entry names from the three resolvers in that order. The
 * expectations also show that the URL path segment decides the kind. Paths with live or with no
 * segment go to channels, movie to movies, and series to series.
 */
package fr.selleren.work

import core.Playlist
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import status.LoadStatus

@RunWith(RobolectricTestRunner::class)
class RefreshPlaylistTaskTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun refresh(response: MockResponse): RefreshPlaylistTask {
        repeat(3) { server.enqueue(response) }
        // Assertions follow the call directly, so refresh must have finished loading by the time
        // it returns.
        return RefreshPlaylistTask().apply { refresh(Playlist(server.url("/get.php?type=m3u").toString())) }
    }

    private fun RefreshPlaylistTask.kept() =
        listOf(channelResolver.core, movieResolver.core, seriesResolver.core).map { core -> core.entries.map { it.name } }

    @Test
    fun loadsEachKindForItsResolver() {
        // The base URL ends in a slash, so each stream URL reads host plus path segments.
        val host = server.url("/").toString()
        // Entry names come after the last comma of the EXTINF line, so the first entry is News 24
        // even though its tvg-name also contains a comma.
        val task = refresh(MockResponse().setBody("""
            #EXTM3U
            #EXTINF:-1 tvg-name="News, 24" group-title="Info",News 24
            ${host}live/user/pass/1.ts
            #EXTINF:-1,Sport
            ${host}user/pass/2
            #EXTINF:-1,Film
            ${host}movie/user/pass/3.mp4
            #EXTINF:-1,Film 2
            ${host}movie/user/pass/4.mkv
            #EXTINF:-1,Show
            ${host}series/user/pass/5.mkv
            """.trimIndent()))

        assertEquals(listOf(LoadStatus.Success, LoadStatus.Success, LoadStatus.Success), listOf(task.channels, task.movies, task.series))
        assertEquals(listOf(listOf("News 24", "Sport"), listOf("Film", "Film 2"), listOf("Show")), task.kept())
    }

    @Test
    fun failedFetchRecordsFailedAndKeepsNothing() {
        // A 404 for every fetch should mark all three kinds Failed and leave every resolver empty.
        val task = refresh(MockResponse().setResponseCode(404))

        assertEquals(listOf(LoadStatus.Failed, LoadStatus.Failed, LoadStatus.Failed), listOf(task.channels, task.movies, task.series))
        assertEquals(listOf(emptyList<String>(), emptyList(), emptyList()), task.kept())
    }
}
