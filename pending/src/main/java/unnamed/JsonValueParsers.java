/*
 * Reads JSON values from a streaming JsonReader into floats, scaled points, lists of points and
 * opaque colors. parsePointList calls parsePoint once per inner array, and parsePoint's object
 * form calls parseFloat for each coordinate. Each helper expects the reader to sit at the value it
 * consumes and leaves it just past that value. Extra array entries are skipped rather than
 * rejected.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;

public abstract class JsonValueParsers {
    /**
     * Name table for selectName in parsePoint: index 0 matches "x" and index 1 matches "y".
     */
    public static final JsonReader.Options xyOptions = JsonReader.Options.of("x", "y");

    /**
     * Accepts a bare number or an array whose first element is the value; for example, [1.5, 9]
     * gives 1.5, and the 9 is skipped so the array can be closed.
     */
    public static float parseFloat(JsonReader jsonReader) throws JsonParseException2 {
        float nextDouble;
        JsonReader.Token peek = jsonReader.peek();
        switch (peek) {
            case NUMBER:
                nextDouble = (float) jsonReader.nextDouble();
                break;
            case BEGIN_ARRAY:
                jsonReader.beginArray();
                nextDouble = (float) jsonReader.nextDouble();
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                jsonReader.endArray();
                break;
            default:
                // If the report call returns instead of throwing, 0 is the fallback.
                ParseErrors.reportUnexpectedToken(peek, "Unknown value for token of type ");
                nextDouble = 0.0f;
                break;
        }
        return nextDouble;
    }

    /**
     * Scales both coordinates by f; for example, [2, 3] with f = 2 gives (4, 6).
     */
    public static PointF parsePoint(JsonReader jsonReader, float f) throws JsonParseException2 {
        float f2;
        float f3 = 0.0f;
        JsonReader.Token peek = jsonReader.peek();
        int ordinal = peek.ordinal();
        // Ordinals follow JsonReader.Token order: 0 is BEGIN_ARRAY, 2 is BEGIN_OBJECT and 6 is
        // NUMBER.
        if (ordinal == 0) {
            jsonReader.beginArray();
            f3 = (float) jsonReader.nextDouble();
            f2 = (float) jsonReader.nextDouble();
            while (jsonReader.peek() != JsonReader.Token.END_ARRAY) {
                jsonReader.skipValue();
            }
            jsonReader.endArray();
        } else if (ordinal == 2) {
            jsonReader.beginObject();
            // A missing "x" or "y" key leaves that coordinate at 0.
            f2 = 0.0f;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(xyOptions);
                if (selectName != 0) {
                    if (selectName != 1) {
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    } else {
                        f2 = (float) parseFloat(jsonReader);
                    }
                } else {
                    f3 = (float) parseFloat(jsonReader);
                }
            }
            jsonReader.endObject();
        } else if (ordinal != 6) {
            ErrorLog.report(jsonReader.peek(), "Unknown point starts with ");
            return null;
        } else {
            // In this branch the caller has already opened the array, so trailing entries are
            // skipped but the array is left for the caller to close.
            float nextDouble = (float) jsonReader.nextDouble();
            float nextDouble2 = (float) jsonReader.nextDouble();
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            f3 = nextDouble;
            f2 = nextDouble2;
        }
        return new PointF(f3 * f, f2 * f);
    }

    public static ArrayList parsePointList(JsonReader jsonReader, float f) throws JsonParseException2 {
        ArrayList arrayList = new ArrayList();
        jsonReader.beginArray();
        // Each inner array is opened here, so parsePoint sees NUMBER and takes its loose-numbers
        // branch; the loop stops at the outer END_ARRAY.
        while (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.beginArray();
            arrayList.add(parsePoint(jsonReader, f));
            jsonReader.endArray();
        }
        jsonReader.endArray();
        return arrayList;
    }

    public static int parseColor(JsonReader jsonReader) throws JsonParseException2 {
        jsonReader.beginArray();
        // Channels are scaled by 255 and truncated, so 0.5 becomes 127; a fourth entry is skipped
        // and alpha is always 255.
        int nextDouble = (int) (jsonReader.nextDouble() * 255.0d);
        int nextDouble2 = (int) (jsonReader.nextDouble() * 255.0d);
        int nextDouble3 = (int) (jsonReader.nextDouble() * 255.0d);
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endArray();
        return Color.argb(255, nextDouble, nextDouble2, nextDouble3);
    }
}
