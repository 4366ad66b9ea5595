package com.zenveria.seven.legacy.common.constant

import com.zenveria.seven.BuildConfig

/**
 * What kind of build this is, read from BuildConfig: debug builds, and builds of a dev build type
 * that talk to the development backend.
 */
object SevenBuildType {
    @JvmStatic
    val isDebug: Boolean
        get() = BuildConfig.DEBUG

    @JvmStatic
    fun isDevBackend(): Boolean = BuildConfig.BUILD_TYPE.contains("dev", ignoreCase = true)
}
