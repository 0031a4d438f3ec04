package url

typealias UrlBuilder = io.ktor.http.URLBuilder
