/*
 * Builds the URL for weekly trending movies or tv shows. invoke hands off to buildUrl, which fills
 * in scheme, host and path on the URLBuilder and appends api_key and language to the separate
 * params builder.
 */
package app.tmdb.urls

import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import java.util.Locale

class TrendingUrlBuilder(
    val params: ParametersBuilder,
    val mode: Int
) : Function2<URLBuilder, URLBuilder, Unit> {
    
    override operator fun invoke(urlBuilder: URLBuilder, it: URLBuilder) {
        // Both branches call the same method; the actual split is the mode test inside buildUrl.
        when (mode) {
            0 -> buildUrl(urlBuilder, it)
            else -> buildUrl(urlBuilder, it)
        }
    }
    
    // Mode 0 builds the weekly movie trends, any other mode the weekly tv trends
    fun buildUrl(urlBuilder: URLBuilder, it: URLBuilder) {
        if (mode == 0) {
            urlBuilder.protocol = URLProtocol.HTTPS
            urlBuilder.host = "api.themoviedb.org"
            urlBuilder.pathSegments = listOf("3", "trending", "movie", "week")
            urlBuilder.trailingQuery = true
            params.append("api_key", "YOUR_TMDB_API_KEY")
            params.append("language", Locale.getDefault().toLanguageTag())
        } else {
            urlBuilder.protocol = URLProtocol.HTTPS
            urlBuilder.host = "api.themoviedb.org"
            urlBuilder.pathSegments = listOf("3", "trending", "tv", "week")
            urlBuilder.trailingQuery = true
            params.append("api_key", "YOUR_TMDB_API_KEY")
            params.append("language", Locale.getDefault().toLanguageTag())
        }
    }
}
