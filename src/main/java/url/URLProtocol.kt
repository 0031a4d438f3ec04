package url

typealias URLProtocol = io.ktor.http.URLProtocol
