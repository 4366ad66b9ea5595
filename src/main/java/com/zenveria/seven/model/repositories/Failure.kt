/*
 * Result case carrying the server error category of a failed request.
 */
package com.zenveria.seven.model.repositories

import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError

data class Failure(val error: RequestServerError) : Result<Nothing>()
