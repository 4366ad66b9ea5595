/*
 * Abstract ValueConverter that forwards getType and convert, unchanged, to the wrapped delegate.
 * Both are final, so subclasses cannot alter them.
 */
package unnamed;

public abstract class DelegatingConverter extends ValueConverter {
    public final ValueConverter delegate;

    public DelegatingConverter(ValueConverter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Class getType(Object value) {
        return this.delegate.getType(value);
    }

    @Override
    public final Object convert(Object value) {
        return this.delegate.convert(value);
    }
}
