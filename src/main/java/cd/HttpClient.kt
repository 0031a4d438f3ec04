package cd

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import pd.DownloadResult
import java.io.IOException

/** The app's HTTP calls, on OkHttp; each blocks its thread. */
class HttpClient(private val client: OkHttpClient) {
    fun fetchText(url: String): String = get(url.toHttpUrl()).use { it.string() }

    fun fetchJson(url: String): JsonObject = Json.parseToJsonElement(fetchText(url)).jsonObject

    fun download(url: HttpUrl): DownloadResult = DownloadResult(get(url))

    /** The body of a successful GET; any other answer throws. */
    private fun get(url: HttpUrl): ResponseBody {
        val response = client.newCall(Request.Builder().url(url).build()).execute()
        // A failed response is closed before the throw, because the caller never receives it and
        // could not close it.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code} for $url")
        }
        // The caller owns the returned body and must close it: fetchText does so through use, and
        // download hands it to DownloadResult.
        return response.body!!
    }
}
