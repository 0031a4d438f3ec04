package http

typealias ParametersBuilder = io.ktor.http.ParametersBuilder
