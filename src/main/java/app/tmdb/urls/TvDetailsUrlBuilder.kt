package app.tmdb.urls

import http.ParametersBuilder
import java.util.Locale
import lists.ArrayLists
import text.Joiner
import transforms.FieldNames
import url.URLProtocol
import url.UrlBuilder

/**
 * Builds a tv details URL whose extra sections come from the caller's list instead of a fixed set.
 */
class TvDetailsUrlBuilder(
    val id: Long,
    val params: ParametersBuilder,
    val appendFields: List<*>
) : Function2<UrlBuilder, UrlBuilder, Unit> {
    
    override operator fun invoke(urlBuilder: UrlBuilder, it: UrlBuilder) {
        urlBuilder.protocol = URLProtocol.HTTPS
        urlBuilder.host = "api.themoviedb.org"
        urlBuilder.pathSegments = ArrayLists.listOf(arrayOf("3", "tv", id.toString()))
        urlBuilder.trailingQuery = true
        com.bumptech.glide.g_2.k0(params, "api_key", "YOUR_TMDB_API_KEY")
        com.bumptech.glide.g_2.k0(params, "language", Locale.getDefault().toLanguageTag())
        // The fields are joined with commas, for example two fields give "a,b"; an empty list
        // sends an empty value.
        com.bumptech.glide.g_2.k0(params, "append_to_response", Joiner.joinToString(appendFields, ",", null, null, FieldNames.NAME, 30))
    }
}
