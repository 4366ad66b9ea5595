/*
 * Final AbstractWrapper subclass that adds nothing; its constructor only forwards the wrapped
 * value.
 */
package unnamed;

public final class BaseWrapper extends AbstractWrapper {
    public BaseWrapper(WrappedValue wrapped) {
        super(wrapped);
    }
}
