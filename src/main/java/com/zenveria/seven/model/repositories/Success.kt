/*
 * Result case holding returned data, optionally flagged as served from cache.
 */
package com.zenveria.seven.model.repositories

data class Success<out T>(val data: T, val isFromCache: Boolean = false) : Result<T>()
