/*
 * Builds the URL for a person's movie or tv credits. Path parts go on the URLBuilder and api_key
 * goes into the separate params builder.
 */
package app.tmdb.urls

import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol

class PersonCreditsUrlBuilder(
    val id: Long,
    val movieCredits: Boolean,
    val params: ParametersBuilder
) : Function2<URLBuilder, URLBuilder, Unit> {
    
    override operator fun invoke(urlBuilder: URLBuilder, it: URLBuilder) {
        urlBuilder.protocol = URLProtocol.HTTPS
        urlBuilder.host = "api.themoviedb.org"
        // true gives the movie_credits segment and false gives tv_credits.
        val credits = if (movieCredits) "movie_credits" else "tv_credits"
        urlBuilder.pathSegments = listOf("3", "person", id.toString(), credits)
        params.append("api_key", "YOUR_TMDB_API_KEY")
    }
}
