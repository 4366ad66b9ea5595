package unnamed;

/** Fails a view binding whose view is missing, as the generated bindings' null checks expect. */
public final class ix3 {
    private ix3() {
    }

    public static void j(String message) {
        throw new NullPointerException(message);
    }
}
