package app.tmdb.urls

import http.ParametersBuilder
import lists.ArrayLists
import url.URLProtocol
import url.UrlBuilder

/**
 * Builds the URL for a person's movie or tv credits, picked by the flag.
 */
class PersonCreditsUrlBuilder(
    val id: Long,
    val movieCredits: Boolean,
    val params: ParametersBuilder
) : Function2<UrlBuilder, UrlBuilder, Unit> {
    
    override operator fun invoke(urlBuilder: UrlBuilder, it: UrlBuilder) {
        urlBuilder.protocol = URLProtocol.HTTPS
        urlBuilder.host = "api.themoviedb.org"
        // False selects tv credits, so there is no way to ask for both at once.
        val credits = if (movieCredits) "movie_credits" else "tv_credits"
        urlBuilder.pathSegments = ArrayLists.listOf(arrayOf("3", "person", id.toString(), credits))
        com.bumptech.glide.g_2.k0(params, "api_key", "YOUR_TMDB_API_KEY")
    }
}
