/*
 * Builds request URLs for detail lookups on the movie database web API, with one endpoint shape
 * for each integer mode. invoke hands every call to buildUrl, which sets scheme, host and path on
 * the URLBuilder. Query values go only into the separate params builder, not into the URLBuilder's
 * own parameters.
 */
package app.tmdb.urls

import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import java.util.Locale

/**
 * id becomes a path segment and mode picks the endpoint. params is appended to on every call, so
 * reusing one params object repeats each key.
 */
class DetailsUrlBuilder(
    val id: Long,
    val params: ParametersBuilder,
    val mode: Int
) : Function2<URLBuilder, URLBuilder, Unit> {
    
    /**
     * Every mode, including unlisted ones, reaches the same buildUrl call; the real choice of
     * endpoint is made inside buildUrl by testing mode again.
     */
    override operator fun invoke(urlBuilder: URLBuilder, it: URLBuilder) {
        when (mode) {
            0 -> buildUrl(urlBuilder, it)
            1 -> buildUrl(urlBuilder, it)
            2 -> buildUrl(urlBuilder, it)
            3 -> buildUrl(urlBuilder, it)
            4 -> buildUrl(urlBuilder, it)
            5 -> buildUrl(urlBuilder, it)
            else -> buildUrl(urlBuilder, it)
        }
    }
    
    // Modes: 0 person, 1 movie, 2 movie images, 3 movie with extras, 4 tv, 5 tv images, other tv with extras
    fun buildUrl(urlBuilder: URLBuilder, it: URLBuilder) {
        // Person details is the only branch that sends no language and leaves trailingQuery as the
        // URLBuilder already had it.
        if (mode == 0) {
            urlBuilder.protocol = URLProtocol.HTTPS
            urlBuilder.host = "api.themoviedb.org"
            urlBuilder.pathSegments = listOf("3", "person", id.toString())
            params.append("api_key", "YOUR_TMDB_API_KEY")
        } else if (mode == 1) {
            urlBuilder.protocol = URLProtocol.HTTPS
            urlBuilder.host = "api.themoviedb.org"
            urlBuilder.pathSegments = listOf("3", "movie", id.toString())
            // When trailingQuery is set, Ktor keeps the question mark even if the URL ends up with
            // no query parameters.
            urlBuilder.trailingQuery = true
            params.append("api_key", "YOUR_TMDB_API_KEY")
            // The default JVM locale is sent as a BCP 47 tag; for example, US English gives en-US.
            params.append("language", Locale.getDefault().toLanguageTag())
        } else if (mode == 2) {
            urlBuilder.protocol = URLProtocol.HTTPS
            urlBuilder.host = "api.themoviedb.org"
            urlBuilder.pathSegments = listOf("3", "movie", id.toString(), "images")
            urlBuilder.trailingQuery = true
            params.append("api_key", "YOUR_TMDB_API_KEY")
        } else if (mode == 3) {
            urlBuilder.protocol = URLProtocol.HTTPS
            urlBuilder.host = "api.themoviedb.org"
            urlBuilder.pathSegments = listOf("3", "movie", id.toString())
            urlBuilder.trailingQuery = true
            params.append("api_key", "YOUR_TMDB_API_KEY")
            params.append("language", Locale.getDefault().toLanguageTag())
            // This pulls similar titles, recommendations and credits into the same response as the
            // movie details.
            params.append("append_to_response", "similar,recommendations,credits")
        } else if (mode == 4) {
            urlBuilder.protocol = URLProtocol.HTTPS
            urlBuilder.host = "api.themoviedb.org"
            urlBuilder.pathSegments = listOf("3", "tv", id.toString())
            urlBuilder.trailingQuery = true
            params.append("api_key", "YOUR_TMDB_API_KEY")
            params.append("language", Locale.getDefault().toLanguageTag())
        } else if (mode == 5) {
            urlBuilder.protocol = URLProtocol.HTTPS
            urlBuilder.host = "api.themoviedb.org"
            urlBuilder.pathSegments = listOf("3", "tv", id.toString(), "images")
            urlBuilder.trailingQuery = true
            params.append("api_key", "YOUR_TMDB_API_KEY")
        } else {
            urlBuilder.protocol = URLProtocol.HTTPS
            urlBuilder.host = "api.themoviedb.org"
            urlBuilder.pathSegments = listOf("3", "tv", id.toString())
            urlBuilder.trailingQuery = true
            params.append("api_key", "YOUR_TMDB_API_KEY")
            params.append("language", Locale.getDefault().toLanguageTag())
            params.append("append_to_response", "similar,recommendations,credits")
        }
    }
}
