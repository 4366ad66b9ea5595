/*
 * Turns a value into an OkHttp JSON request body for Retrofit, using the given Gson instance and
 * type adapter. When isStreaming is set, convert returns a StreamingJsonRequestBody that holds the
 * gson, the adapter and the value instead of writing anything now. Otherwise the value is written
 * at once into an in-memory buffer as UTF-8 JSON, and that buffer becomes the body.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class GsonRequestBodyConverter implements Converter {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final TypeAdapter adapter;
    public final Gson gson;
    public final boolean isStreaming;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter, boolean isStreaming) {
        this.gson = gson;
        this.adapter = adapter;
        this.isStreaming = isStreaming;
    }

    @Override // retrofit2.Converter
    public final Object convert(Object obj) throws IOException {
        if (this.isStreaming) {
            return new StreamingJsonRequestBody(this.gson, this.adapter, obj);
        }
        Buffer buffer = new Buffer();
        JsonWriter newJsonWriter = this.gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8));
        this.adapter.write(newJsonWriter, obj);
        // Closing the writer also closes and flushes the OutputStreamWriter, so every byte is in
        // the buffer before readByteString reads it.
        newJsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
