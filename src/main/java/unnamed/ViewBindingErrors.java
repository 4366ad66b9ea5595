package unnamed;

/** Fails a view binding whose view is missing, as the generated bindings' null checks expect. */
public final class ViewBindingErrors {
    private ViewBindingErrors() {
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
