/*
 * Makes a BSON document Java-serializable by holding it in encoded binary form. The constructor
 * writes the document through the BSON codec into a byte array. When Java deserializes the
 * wrapper, it calls readResolve, which decodes that array and returns a BsonDocument in place of
 * the wrapper.
 */
package unnamed;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;

import org.bson.BsonBinaryReader;
import org.bson.BsonBinaryWriter;
import org.bson.BsonDocument;
import org.bson.ByteBuf;
import org.bson.codecs.BsonDocumentCodec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;
import org.bson.io.BasicOutputBuffer;

public final class BsonDocumentSerializer implements Serializable {
    private static final long serialVersionUID = 1;
    public final byte[] bytes;

    public BsonDocumentSerializer(BsonDocument bsonDocument) {
        BasicOutputBuffer basicOutputBuffer = new BasicOutputBuffer();
        new BsonDocumentCodec().encode(new BsonBinaryWriter(basicOutputBuffer), bsonDocument, EncoderContext.builder().build());
        // The array is sized to the total number of bytes the writer produced, then filled from
        // each of the output buffer's internal byte buffers in turn.
        this.bytes = new byte[basicOutputBuffer.size()];
        Iterator it = basicOutputBuffer.getByteBuffers().iterator();
        int i = 0;
        while (it.hasNext()) {
            ByteBuf byteBuf = (ByteBuf) it.next();
            System.arraycopy(byteBuf.array(), byteBuf.position(), this.bytes, i, byteBuf.limit());
            i += byteBuf.position();
        }
    }

    /**
     * The bytes are read as little-endian, the byte order BSON uses for its numbers.
     */
    private Object readResolve() {
        return new BsonDocumentCodec().decode(new BsonBinaryReader(ByteBuffer.wrap(this.bytes).order(ByteOrder.LITTLE_ENDIAN)), DecoderContext.builder().build());
    }
}
