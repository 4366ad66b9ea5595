package com.zenveria.seven.annotations

import javax.inject.Qualifier

/**
 * Runtime-retained javax.inject qualifier that distinguishes one injected binding from others
 * sharing its type.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IODispatcher
