/*
 * Adds one converted value as a form parameter to an EncodingWriter.
 */
package unnamed;

import retrofit2.Converter;

public final class StringFormBody extends BaseAddressSpace {
    public final Converter converter;
    public final boolean encoded;

    public StringFormBody(Converter converter, boolean encoded) {
        this.converter = converter;
        this.encoded = encoded;
    }

    @Override
    public final void apply(EncodingWriter encodingWriter, Object obj) {
        // A null value adds nothing; any other value is converted, cast to String, and passed with
        // the encoded flag.
        if (obj == null) {
            return;
        }
        encodingWriter.addParam((String) this.converter.convert(obj), null, this.encoded);
    }
}
