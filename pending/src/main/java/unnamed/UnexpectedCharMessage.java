/*
 * Error message that is built only when invoke is called, naming what the parser expected and the
 * character it actually found.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlinx.datetime.internal.format.parser.SignParser;

public final class UnexpectedCharMessage implements Function0 {
    public final char current;
    public final SignParser parser;

    public UnexpectedCharMessage(SignParser parser, char current) {
        this.parser = parser;
        this.current = current;
    }

    @Override
    public final Object invoke() {
        return "Expected " + this.parser.c + " but got " + this.current;
    }
}
