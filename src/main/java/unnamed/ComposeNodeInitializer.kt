package unnamed

/**
 * String concatenation helper: concat("@", "name") gives "@name"; a null part reads "null".
 */
public object ComposeNodeInitializer {
    @JvmStatic
    public fun concat(first: String?, second: Any?): String = first + second
}
