/*
 * Trims the ends, drops newline-tab pairs, then collapses whitespace runs into single spaces.
 */
package com.zenveria.seven.util

internal fun String.trimNewLinesAndDuplicateSpaces() = trim().replace("\n\t", "").replace("\\s+".toRegex(), " ")
