package com.zenveria.seven.data.di

/**
 * Koin names of the two Retrofit instances: the legacy one converting with Gson and the data
 * layer's one converting with kotlinx.serialization.
 */
enum class NetworkQualifier {
    GSON,
    SERIALIZATION
}
