package app.tmdb.urls

import http.ParametersBuilder
import java.util.Locale
import lists.ArrayLists
import url.URLProtocol
import url.UrlBuilder

/**
 * Builds TMDB weekly trending URLs for movies or tv, both localized to the device language.
 */
class TrendingUrlBuilder(
    val params: ParametersBuilder,
    val mode: Int
) : Function2<UrlBuilder, UrlBuilder, Unit> {
    
    override operator fun invoke(urlBuilder: UrlBuilder, it: UrlBuilder) {
        // Both branches call the same method; the real choice is made inside buildUrl.
        when (mode) {
            0 -> buildUrl(urlBuilder, it)
            else -> buildUrl(urlBuilder, it)
        }
    }
    
    // Mode 0 builds the weekly movie trends, any other mode the weekly tv trends
    fun buildUrl(urlBuilder: UrlBuilder, it: UrlBuilder) {
        if (mode == 0) {
            urlBuilder.protocol = URLProtocol.HTTPS
            urlBuilder.host = "api.themoviedb.org"
            // The window is fixed to a week; changing it means changing this path segment.
            urlBuilder.pathSegments = ArrayLists.listOf(arrayOf("3", "trending", "movie", "week"))
            urlBuilder.trailingQuery = true
            com.bumptech.glide.g_2.k0(params, "api_key", "YOUR_TMDB_API_KEY")
            com.bumptech.glide.g_2.k0(params, "language", Locale.getDefault().toLanguageTag())
        } else {
            // Any mode other than 0, including negatives, produces the tv trending URL.
            urlBuilder.protocol = URLProtocol.HTTPS
            urlBuilder.host = "api.themoviedb.org"
            urlBuilder.pathSegments = ArrayLists.listOf(arrayOf("3", "trending", "tv", "week"))
            urlBuilder.trailingQuery = true
            com.bumptech.glide.g_2.k0(params, "api_key", "YOUR_TMDB_API_KEY")
            com.bumptech.glide.g_2.k0(params, "language", Locale.getDefault().toLanguageTag())
        }
    }
}
