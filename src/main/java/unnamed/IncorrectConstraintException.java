/*
 * Checked exception that carries a list of constraints. Both getMessage and toString return
 * "IncorrectConstraintException: " followed by the list's toString.
 */
package unnamed;

import java.util.ArrayList;

public final class IncorrectConstraintException extends Exception {
    public final ArrayList constraints;

    public IncorrectConstraintException(ArrayList constraints) {
        this.constraints = constraints;
    }

    @Override
    public final String getMessage() {
        return this.toString();
    }

    @Override
    public final String toString() {
        String text = this.constraints.toString();
        return "IncorrectConstraintException: " + text;
    }
}
