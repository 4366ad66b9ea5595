/*
 * One class backs several unrelated callback interfaces, and the kind byte fixed at construction
 * picks the behavior wherever a method switches on it. convert writes a value as extended JSON,
 * loadFinalizerClass finds the finalizer class, generate and getType produce matching id types,
 * and evaluate and evaluateAlpha build alpha pairs. The remaining interface methods do nothing,
 * return null or a constant, or act as an iterator with no chunks. A caller must pick a kind that
 * suits the interface it uses, because each switch sends unmatched kinds to its default branch.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;

import com.google.common.base.FinalizableReferenceQueue;
import com.google.common.base.internal.Finalizer;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

import java.util.NoSuchElementException;
import java.util.logging.Logger;

import org.bson.BsonBinary;
import org.bson.BsonNull;
import org.bson.BsonObjectId;
import org.bson.BsonRegularExpression;
import org.bson.codecs.pojo.IdGenerator;
import org.bson.internal.Base64;
import org.bson.json.Converter;
import org.bson.json.StrictJsonWriter;
import org.bson.types.ObjectId;

public class BsonTypeAdapter implements AlphaEvaluator, CrossFadeEvaluator, FinalizerLoader, EventRecorder, CredentialManagerCallback, HeartBeatConsumer, IdGenerator, Converter, PayloadSource, MediaChunkIterator {
    /**
     * Selects the branch in every switch below, and its values only make sense per method: for
     * example, 15 matters in generate while 17 to 25 matter in convert.
     */
    public final byte kind;

    public BsonTypeAdapter(byte b) {
        this.kind = b;
    }

    @Override
    public byte[] getPayload() {
        return null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void record(long j, String str) {
    }

    @Override
    public void convert(Object obj, StrictJsonWriter strictJsonWriter) {
        // Each case casts obj to the type that its kind expects, so a mismatched value throws
        // ClassCastException before anything is written. Any kind outside 17 to 25 is treated as a
        // regular expression.
        switch (this.kind) {
            case 17:
                strictJsonWriter.writeBoolean((Boolean) obj);
                return;
            case 18:
                // Double.toString keeps the decimal form, so 1.0 is written as 1.0 rather than 1.
                strictJsonWriter.writeNumber(Double.toString(((Double) obj).doubleValue()));
                return;
            case 19:
                strictJsonWriter.writeNumber(Integer.toString(((Integer) obj).intValue()));
                return;
            case 20:
                String str = (String) obj;
                strictJsonWriter.writeStartObject();
                strictJsonWriter.writeString("$code", str);
                strictJsonWriter.writeEndObject();
                return;
            case 21:
                // The cast only checks the type, since the value itself is not needed to write
                // null.
                BsonNull bsonNull = (BsonNull) obj;
                strictJsonWriter.writeNull();
                return;
            case 22:
                strictJsonWriter.writeString((String) obj);
                return;
            case 23:
                String str2 = (String) obj;
                strictJsonWriter.writeStartObject();
                strictJsonWriter.writeString("$symbol", str2);
                strictJsonWriter.writeEndObject();
                return;
            case 24:
                BsonBinary bsonBinary = (BsonBinary) obj;
                strictJsonWriter.writeStartObject();
                strictJsonWriter.writeString("$binary", Base64.encode(bsonBinary.getData()));
                // The subtype is written as two uppercase hex digits, so type 5 becomes 05.
                strictJsonWriter.writeString("$type", String.format("%02X", bsonBinary.getType()));
                strictJsonWriter.writeEndObject();
                return;
            case 25:
                Long l = (Long) obj;
                strictJsonWriter.writeStartObject();
                // The date is the raw long in text form, written as a number inside a $date
                // object.
                strictJsonWriter.writeNumber("$date", Long.toString(l.longValue()));
                strictJsonWriter.writeEndObject();
                return;
            default:
                BsonRegularExpression bsonRegularExpression = (BsonRegularExpression) obj;
                strictJsonWriter.writeStartObject();
                strictJsonWriter.writeString("$regex", bsonRegularExpression.getPattern());
                strictJsonWriter.writeString("$options", bsonRegularExpression.getOptions());
                strictJsonWriter.writeEndObject();
                return;
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public Class loadFinalizerClass() {
        byte kind = this.kind;
        Class finalizerClass = null;
        switch (kind) {
            case 5:
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    // touching the logger forces the Finalizer class to initialize
                    Logger logger = Finalizer.logger;
                } catch (ClassNotFoundException e) {
                    ErrorLog.report(e);
                    return finalizerClass;
                }
                finalizerClass = Finalizer.class;
                return finalizerClass;
            default:
                // Any failure to reach the system loader or to find the class yields null rather
                // than an exception, so callers must handle a null result.
                ClassLoader systemClassLoader;
                try {
                    systemClassLoader = ClassLoader.getSystemClassLoader();
                    if (systemClassLoader == null) {
                        return finalizerClass;
                    }
                } catch (SecurityException e) {
                    // Only the message is logged; the exception is dropped and null is returned.
                    FinalizableReferenceQueue.logger.info("Not allowed to access system class loader.");
                    return finalizerClass;
                }
                try {
                    finalizerClass = systemClassLoader.loadClass("com.google.common.base.internal.Finalizer");
                } catch (ClassNotFoundException e) {
                    // not on the system class path; null is returned
                }
                return finalizerClass;
        }
    }

    public float getScale(float f) {
        return 1.0f;
    }

    @Override
    public Object generate() {
        // Keep this switch in step with getType, which reports the class that generate creates for
        // the same kind.
        switch (this.kind) {
            case 15:
                return new ObjectId();
            default:
                return new BsonObjectId();
        }
    }

    @Override
    public long getChunkEndTimeUs() {
        // Together with isEnded returning true and next returning false, these throws make the
        // iterator look empty, because there is never a current chunk to read.
        throw new NoSuchElementException();
    }

    @Override
    public long getChunkStartTimeUs() {
        throw new NoSuchElementException();
    }

    @Override
    public DataSpec getDataSpec() {
        throw new NoSuchElementException();
    }

    @Override
    public Class getType() {
        switch (this.kind) {
            case 15:
                return ObjectId.class;
            default:
                return BsonObjectId.class;
        }
    }

    @Override
    public AlphaResult evaluate(float fraction, float start, float end) {
        // Kind 0 varies only the first alpha and holds the second at 255. Kind 2 varies both over
        // the same start-to-end range, with the bounds reversed between them. Other kinds split
        // the range at a computed midpoint, so the first alpha covers start to midpoint and the
        // second covers midpoint to end.
        switch (this.kind) {
            case 0:
                return new AlphaResult(FadeInterpolator.lerp(start, end, fraction, 255, 0), 255, false);
            case 2:
                return new AlphaResult(FadeInterpolator.lerp(start, end, fraction, 255, 0), FadeInterpolator.lerp(start, end, fraction, 0, 255), false);
            default:
                float midpoint = RealmProxyHelper.interpolate(end, start, 0.35f, start);
                return new AlphaResult(FadeInterpolator.lerp(start, midpoint, fraction, 255, 0), FadeInterpolator.lerp(midpoint, end, fraction, 0, 255), false);
        }
    }

    @Override
    public AlphaResult evaluateAlpha(float fraction, float start, float end) {
        // This has the same shape as evaluate but goes through AlphaInterpolator, with only kind 1
        // using a shared range; the midpoint call matches the one in evaluate.
        switch (this.kind) {
            case 1:
                return new AlphaResult(AlphaInterpolator.lerp(start, end, fraction, 255, 0), AlphaInterpolator.lerp(start, end, fraction, 0, 255), false);
            default:
                float midpoint = RealmProxyHelper.interpolate(end, start, 0.35f, start);
                return new AlphaResult(AlphaInterpolator.lerp(start, midpoint, fraction, 255, 0), AlphaInterpolator.lerp(midpoint, end, fraction, 0, 255), false);
        }
    }

    @Override
    public boolean isEnded() {
        return true;
    }

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public void onError(Object obj) {
        // The casts only check the argument type: a result or error of another type throws
        // ClassCastException, and otherwise nothing happens.
        ClearCredentialException clearCredentialException = (ClearCredentialException) obj;
    }

    @Override
    public void onResult(Object obj) {
        Void voidR = (Void) obj;
    }

    @Override
    public void reset() {
    }
}
