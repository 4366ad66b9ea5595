/*
 * Checked exception that carries only a message string, passed to Exception.
 */
package unnamed;

public final class AppException extends Exception {
    public AppException(String str) {
        super(str);
    }
}
