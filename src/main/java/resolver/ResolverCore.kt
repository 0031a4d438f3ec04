package resolver

import cd.HttpClient
import continuations.ContinuationRef
import core.Playlist
import core.RuntimeChecks
import intrinsics.SuspendState
import results.ResultBox
import kotlin.concurrent.thread

/** Loads the entries of one kind from a playlist's M3U list and keeps them for its resolver. */
class ResolverCore(private val client: HttpClient, val kind: Kind) {
    enum class Kind { LIVE, MOVIE, SERIES }

    class Entry(val name: String, val url: String)

    @Volatile
    var entries: List<Entry> = emptyList()
        private set

    /** The #EXTINF entries of the list (name, stream address) that are of this core's kind. */
    fun parse(m3u: String): List<Entry> {
        // Whitespace may precede the #EXTM3U header. Anything else throws
        // IllegalArgumentException.
        require(m3u.trimStart().startsWith("#EXTM3U")) { "Not an M3U list" }
        val found = ArrayList<Entry>()
        // name holds the latest #EXTINF title until an address line. Blank lines and other # lines
        // in between keep it.
        var name: String? = null
        for (line in m3u.lineSequence().map(String::trim)) {
            if (line.startsWith("#EXTINF")) {
                // A #EXTINF with no comma outside quotes throws. A second #EXTINF before any
                // address replaces the first title.
                name = EXTINF_NAME.find(line)?.groupValues?.get(1)?.trim() ?: throw IllegalArgumentException("Bad entry: $line")
            } else if (name != null && line.isNotEmpty() && !line.startsWith("#")) {
                if (kindOf(line) == kind) found += Entry(name, line)
                // name is cleared after every address, kept or not, so one title never names two
                // addresses. Addresses with no title before them are skipped.
                name = null
            }
        }
        return found
    }

    companion object {
        // the title follows the first comma that is outside the quoted attributes
        private val EXTINF_NAME = Regex("""^#EXTINF:(?:[^",]|"[^"]*")*,(.*)$""")

        /** Xtream-style addresses: a path segment "movie" is a movie, "series" a series, the rest are channels. */
        fun kindOf(url: String): Kind {
            val segments = url.substringAfter("://").substringBefore('?').split('/').drop(1)
            return when {
                "movie" in segments -> Kind.MOVIE
                "series" in segments -> Kind.SERIES
                else -> Kind.LIVE
            }
        }

        /**
         * Fetches the playlist off the calling thread and resumes the block with a ResultBox of the
         * entries kept, or of the failure.
         */
        @JvmStatic
        fun load(core: ResolverCore, playlist: Playlist, continuation: ContinuationRef): Any {
            thread {
                val outcome = try {
                    // entries is replaced only after a successful parse, so a failed fetch keeps
                    // the previous list.
                    core.parse(core.client.fetchText(playlist.url)).also { core.entries = it }
                } catch (error: Throwable) {
                    RuntimeChecks.Failure(error)
                }
                continuation.resumeWith(ResultBox(outcome))
            }
            // This always reports suspended, because the block is resumed from the new thread,
            // never inline.
            return SuspendState.COROUTINE_SUSPENDED
        }
    }
}
