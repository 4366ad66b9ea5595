package unnamed;

/**
 * Shared size constants in dp (the raw values of Dp): 24, 40 and 64.
 */
public abstract class DimensionConstants {
    public static final float iconSize = 24.0f;
    public static final float mediumSize = 40.0f;
    public static final float largeSize = 64.0f;
}
