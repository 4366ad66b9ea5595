package com.zenveria.seven.util

/**
 * Top level tag constants.
 */
const val TAG_FEATURE_BLOG = "feature blog"
const val TAG_IN_APP_REVIEW = "in-app review"
