/*
 * Peeks at the reader's next token code and chooses how to read the element: the two string codes
 * call b with different flags, object and array starts each take their own reader path, and any
 * other token makes the lexer fail with an error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.DeepRecursiveScope
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.JsonTreeReader

private const val TC_STRING: Byte = 1
private const val TC_STRING_LEX: Byte = 0
private const val TC_OBJ_START: Byte = 6
private const val TC_ARR_START: Byte = 8

/**
 * Reads the next JSON element from [reader]; objects are read through this recursive scope.
 */
internal suspend fun DeepRecursiveScope<Unit, JsonElement>.readElement(reader: JsonTreeReader): JsonElement {
    return when (reader.a.peekNextToken()) {
        TC_STRING -> reader.b(true)
        TC_STRING_LEX -> reader.b(false)
        TC_OBJ_START -> with(reader) { readObject() }
        TC_ARR_START -> reader.readArray()
        else -> reader.a.fail("Can't begin reading element, unexpected token")
    }
}
