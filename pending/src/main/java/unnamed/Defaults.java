package unnamed;

public abstract class Defaults {

    /**
     * Static fields and blocks run in order, so this exists before AppConstants is loaded.
     */
    public static final ByteValueWrapper defaults = new ByteValueWrapper((byte) 22);

    static {
        // Forces AppConstants to be initialized.
        int initToken = AppConstants.initToken;
    }

}
