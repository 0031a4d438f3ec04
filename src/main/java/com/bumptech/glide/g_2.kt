package com.bumptech.glide

import http.ParametersBuilder

object g_2 {
    /** Appends the query parameter. */
    fun k0(params: ParametersBuilder, name: String, value: String) = params.append(name, value)
}
