/*
 * Result case with no data, returned when the session token is rejected.
 */
package com.zenveria.seven.model.repositories

object TokenExpired : Result<Nothing>()
