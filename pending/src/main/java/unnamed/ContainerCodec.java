/*
 * Converts Java collections to BSON arrays and string-keyed maps to BSON documents, and back
 * again, passing each non-null element or value to one element codec. The constructor fixes the
 * mode, the target type, and either that codec or a prepared exception. Decoding first picks or
 * reflectively creates the container, then reads until END_OF_DOCUMENT. Encoding walks the
 * container and writes nulls itself, so the element codec never sees a null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bson.BsonReader;
import org.bson.BsonType;
import org.bson.BsonWriter;
import org.bson.codecs.Codec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;
import org.bson.codecs.configuration.CodecConfigurationException;

/**
 * A codec for collections (classId 0) and string-keyed maps (classId 1).
 * For any other classId the second argument is a configuration error that is thrown on use.
 */
public final class ContainerCodec implements Codec {
    /**
     * A Codec in modes 0 and 1, otherwise a CodecConfigurationException; it is cast at each use,
     * so a mismatched argument fails only at encode or decode time.
     */
    private final Object collectionElementCodec;
    /**
     * Reported as the encoder class in every mode and built on decode; an interface type is
     * replaced by a JDK implementation.
     */
    private final Class collectionType;
    private final byte classId;

    public ContainerCodec(Class cls, Object obj, byte b) {
        this.classId = b;
        this.collectionType = cls;
        this.collectionElementCodec = obj;
    }

    @Override // org.bson.codecs.Encoder
    public final Class getEncoderClass() {
        switch (this.classId) {
            case 2:
                return this.collectionType;
            case 1:
                return this.collectionType;
            default:
                return this.collectionType;
        }
    }

    @Override // org.bson.codecs.Decoder
    public final Object decode(BsonReader bsonReader, DecoderContext decoderContext) {
        switch (this.classId) {
            case 0:
                Collection collection;
                // Interfaces can't be instantiated: List or Collection resolve to ArrayList, Set
                // to HashSet, and a type that neither fits, such as Queue, raises a configuration
                // error naming it.
                if (this.collectionType.isInterface()) {
                    if (this.collectionType.isAssignableFrom(ArrayList.class)) {
                        collection = new ArrayList<>();
                    } else {
                        if (!this.collectionType.isAssignableFrom(HashSet.class)) {
                            throw new CodecConfigurationException(Strings.concat("Unsupported Collection interface of ", this.collectionType.getName(), "!"));
                        }
                        collection = new HashSet<>();
                    }
                } else {
                    try {
                        // Concrete types need a no-argument constructor; any reflective failure is
                        // rethrown as a configuration error that keeps the cause.
                        collection = (Collection) this.collectionType.getDeclaredConstructor().newInstance();
                    } catch (Exception e) {
                        throw new CodecConfigurationException(e.getMessage(), e);
                    }
                }
                bsonReader.readStartArray();
                while (bsonReader.readBsonType() != BsonType.END_OF_DOCUMENT) {
                    // A BSON null must still be consumed with readNull for the reader to advance;
                    // it becomes a null element without reaching the element codec.
                    if (bsonReader.getCurrentBsonType() == BsonType.NULL) {
                        collection.add(null);
                        bsonReader.readNull();
                    } else {
                        collection.add(((Codec) this.collectionElementCodec).decode(bsonReader, decoderContext));
                    }
                }
                bsonReader.readEndArray();
                return collection;
            case 1:
                bsonReader.readStartDocument();
                Map map;
                // Any map interface is backed by a HashMap.
                if (this.collectionType.isInterface()) {
                    map = new HashMap<>();
                } else {
                    try {
                        map = (Map) this.collectionType.getDeclaredConstructor().newInstance();
                    } catch (Exception e) {
                        throw new CodecConfigurationException(e.getMessage(), e);
                    }
                }
                while (bsonReader.readBsonType() != BsonType.END_OF_DOCUMENT) {
                    if (bsonReader.getCurrentBsonType() == BsonType.NULL) {
                        // The key is read first, as the left argument, then readNull consumes the
                        // null value.
                        map.put(bsonReader.readName(), null);
                        bsonReader.readNull();
                    } else {
                        // Java evaluates arguments left to right, so readName runs before the
                        // element codec consumes the value.
                        map.put(bsonReader.readName(), ((Codec) this.collectionElementCodec).decode(bsonReader, decoderContext));
                    }
                }
                bsonReader.readEndDocument();
                return map;
            default:
                throw (CodecConfigurationException) this.collectionElementCodec;
        }
    }

    @Override // org.bson.codecs.Encoder
    public final void encode(BsonWriter bsonWriter, Object obj, EncoderContext encoderContext) {
        switch (this.classId) {
            case 1:
                Map map = (Map) obj;
                bsonWriter.writeStartDocument();
                // Keys are cast to String for writeName, so a non-String key throws
                // ClassCastException after the document has already been started.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    bsonWriter.writeName((String) entry.getKey());
                    if (entry.getValue() == null) {
                        bsonWriter.writeNull();
                    } else {
                        ((Codec) this.collectionElementCodec).encode(bsonWriter, entry.getValue(), encoderContext);
                    }
                }
                bsonWriter.writeEndDocument();
                return;
            case 0:
                Collection collection = (Collection) obj;
                bsonWriter.writeStartArray();
                for (Object obj2 : collection) {
                    if (obj2 == null) {
                        bsonWriter.writeNull();
                    } else {
                        ((Codec) this.collectionElementCodec).encode(bsonWriter, obj2, encoderContext);
                    }
                }
                bsonWriter.writeEndArray();
                return;
            default:
                throw (CodecConfigurationException) this.collectionElementCodec;
        }
    }
}
