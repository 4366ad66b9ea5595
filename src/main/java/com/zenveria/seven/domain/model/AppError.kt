package com.zenveria.seven.domain.model

/**
 * An error the domain layer reports in [Result.Error].
 */
interface AppError
