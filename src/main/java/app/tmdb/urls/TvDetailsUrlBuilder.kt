/*
 * Builds the tv details URL with a caller-chosen list of sub-resources to append. The path goes on
 * the URLBuilder and the query values go into params.
 */
package app.tmdb.urls

import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import java.util.Locale
import transforms.FieldNames

class TvDetailsUrlBuilder(
    val id: Long,
    val params: ParametersBuilder,
    val appendFields: List<*>
) : Function2<URLBuilder, URLBuilder, Unit> {
    
    override operator fun invoke(urlBuilder: URLBuilder, it: URLBuilder) {
        urlBuilder.protocol = URLProtocol.HTTPS
        urlBuilder.host = "api.themoviedb.org"
        urlBuilder.pathSegments = listOf("3", "tv", id.toString())
        urlBuilder.trailingQuery = true
        params.append("api_key", "YOUR_TMDB_API_KEY")
        params.append("language", Locale.getDefault().toLanguageTag())
        // FieldNames.NAME turns each element into text and the results are joined with commas. An
        // empty list still appends the parameter, but with no names in it.
        params.append("append_to_response", appendFields.joinToString(",", transform = FieldNames.NAME))
    }
}
