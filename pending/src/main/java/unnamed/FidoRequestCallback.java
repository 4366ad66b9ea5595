/*
 * Callback subclass that passes the fixed value 0 to its base constructor.
 */
package unnamed;

public final class FidoRequestCallback extends FidoCallbackBase
{
    public FidoRequestCallback()
    {
        super(0);
    }
}
