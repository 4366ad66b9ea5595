/*
 * Final subclass whose constructor only forwards its byte to ByteKindBase.
 */
package unnamed;

public final class ByteKindSubtype extends ByteKindBase {
    public ByteKindSubtype(byte b) {
        super(b);
    }
}
