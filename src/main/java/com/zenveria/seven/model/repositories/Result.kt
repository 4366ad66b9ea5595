/*
 * Sealed outcome type for repository calls, covariant in its data type.
 */
package com.zenveria.seven.model.repositories

sealed class Result<out T>
