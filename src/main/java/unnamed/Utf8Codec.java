/*
 * Keeps a UTF-8 encoder and decoder made once in the constructor, plus a char input field and a
 * byte output field that stay null until assigned.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;

public final class Utf8Codec {
    public final CharsetEncoder encoder;
    public final CharsetDecoder decoder;
    public CharSequence charInput = null;
    public ByteBuffer byteOutput = null;

    public Utf8Codec() {
        Charset charset = StandardCharsets.UTF_8;
        this.encoder = charset.newEncoder();
        this.decoder = charset.newDecoder();
    }
}
