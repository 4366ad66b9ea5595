/*
 * Keeps one optional ProgressionResultDto as JSON text for DataStore. readFrom turns the stored
 * bytes into the DTO, or into null when nothing was stored. writeTo encodes the value, null
 * included, back to bytes with the same Json instance.
 */
package com.zenveria.seven.data.datasource.progression

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object ProgressionResultSerializer : Serializer<ProgressionResultDto?> {
    /**
     * With encodeDefaults on, fields that still hold their default values are written out too, so
     * every stored object spells out all its fields.
     */
    val json = Json {
        encodeDefaults = true
    }

    override val defaultValue: ProgressionResultDto?
        get() = null

    override suspend fun readFrom(input: InputStream): ProgressionResultDto? {
        val bytes = input.readBytes()

        if (bytes.isEmpty()) return defaultValue

        val jsonString = bytes.decodeToString()

        // The literal "null" is what writeTo stores for a null value, so it reads back as null.
        if (jsonString == "null" || jsonString.isBlank()) {
            return null
        }

        try {
            return json.decodeFromString(ProgressionResultDto.serializer(), jsonString)
        } catch (serialization: SerializationException) {
            // DataStore treats a CorruptionException as corrupted data, so malformed JSON is
            // reported as that and not as an ordinary error.
            throw CorruptionException("Unable to deserialize ProgressionResult", serialization
            )
        }
    }

    override suspend fun writeTo(t: ProgressionResultDto?, output: OutputStream) {
        withContext(Dispatchers.IO) {
            // The nullable type argument lets a null t encode as the text null.
            output.write(
                json.encodeToString<ProgressionResultDto?>(t).encodeToByteArray()
            )
        }
    }

}
