/*
 * Builds each request URL through the URL builder classes on an empty URLBuilder and compares the
 * whole string, including the order of the query parameters.
 */
package app.tmdb.urls

import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class TmdbUrlsTest {
    /**
     * The constant names are lower-case because they go into append_to_response as they stand.
     */
    private enum class Section { videos, credits }

    /**
     * The builder gets the query parameters and returns a function that is handed the same
     * URLBuilder twice.
     */
    private fun url(builder: (ParametersBuilder) -> (URLBuilder, URLBuilder) -> Unit): String {
        val url = URLBuilder()
        builder(url.parameters)(url, url)
        return url.buildString()
    }

    @Test
    fun buildsEachRequest() {
        val api = "https://api.themoviedb.org/3"
        val key = "api_key=YOUR_TMDB_API_KEY"
        // This follows the JVM's default locale, so the expectation holds on any machine.
        val language = "language=" + Locale.getDefault().toLanguageTag()
        val extras = "append_to_response=similar%2Crecommendations%2Ccredits"
        // The int picks the request: 0 is a person, 1 to 3 are movie details, images and details
        // with extras, 4 to 6 are the same for tv, and -1 gives the same URL as 6. An empty
        // section list leaves append_to_response with no value.
        val cases = listOf(
            url { DetailsUrlBuilder(42, it, 0) } to "$api/person/42?$key",
            url { DetailsUrlBuilder(42, it, 1) } to "$api/movie/42?$key&$language",
            url { DetailsUrlBuilder(42, it, 2) } to "$api/movie/42/images?$key",
            url { DetailsUrlBuilder(42, it, 3) } to "$api/movie/42?$key&$language&$extras",
            url { DetailsUrlBuilder(42, it, 4) } to "$api/tv/42?$key&$language",
            url { DetailsUrlBuilder(42, it, 5) } to "$api/tv/42/images?$key",
            url { DetailsUrlBuilder(42, it, 6) } to "$api/tv/42?$key&$language&$extras",
            url { DetailsUrlBuilder(42, it, -1) } to "$api/tv/42?$key&$language&$extras",
            url { PersonCreditsUrlBuilder(42, true, it) } to "$api/person/42/movie_credits?$key",
            url { PersonCreditsUrlBuilder(42, false, it) } to "$api/person/42/tv_credits?$key",
            url { TrendingUrlBuilder(it, 0) } to "$api/trending/movie/week?$key&$language",
            url { TrendingUrlBuilder(it, 1) } to "$api/trending/tv/week?$key&$language",
            url { TvDetailsUrlBuilder(42, it, Section.values().asList()) } to "$api/tv/42?$key&$language&append_to_response=videos%2Ccredits",
            url { TvDetailsUrlBuilder(42, it, emptyList<Section>()) } to "$api/tv/42?$key&$language&append_to_response="
        )
        cases.forEach { (actual, expected) -> assertEquals(expected, actual) }
    }
}
