/*
 * Gson type adapter that reads and writes java.sql.Date values as text in the "MMM d, yyyy"
 * pattern, with JSON null mapped to null in both directions. Its FACTORY returns a new adapter
 * only when the requested raw type is exactly java.sql.Date, and null otherwise so that Gson goes
 * on to other factories. Each adapter owns one SimpleDateFormat, which is not thread-safe, so each
 * read and write locks on the adapter while using it.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override // com.google.gson.TypeAdapterFactory
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            if (typeToken.getRawType() == Date.class) {
                return new SqlDateTypeAdapter();
            }
            return null;
        }
    };
    /**
     * Built with the default locale, so the month abbreviations it reads and writes follow that
     * locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    /**
     * Private, so instances come only from FACTORY.
     */
    private SqlDateTypeAdapter() {
    }

    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        String nextString = jsonReader.nextString();
        synchronized (this) {
            TimeZone timeZone = this.dateFormat.getTimeZone();
            try {
                // Keeps only the millisecond instant of the parsed java.util.Date.
                return new java.sql.Date(this.dateFormat.parse(nextString).getTime());
            } catch (ParseException e) {
                // The message gives the bad text and the JSON path of the value just read.
                throw new JsonSyntaxException("Failed parsing '" + nextString + "' as SQL Date; at path " + jsonReader.getPreviousPath(), e);
            } finally {
                // Parsing may change the formatter's time zone, so put the previous one back
                this.dateFormat.setTimeZone(timeZone);
            }
        }
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // Any value that is not a java.sql.Date fails here with a ClassCastException.
        java.sql.Date date = (java.sql.Date) obj;
        if (date == null) {
            jsonWriter.nullValue();
            return;
        }
        String formatted;
        synchronized (this) {
            formatted = this.dateFormat.format((java.util.Date) date);
        }
        // Only the formatting needs the lock; the string is written to the JSON output after the
        // lock is released.
        jsonWriter.value(formatted);
    }
}
