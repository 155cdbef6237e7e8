/*
 * Unchecked, since it extends IllegalStateException, and carries no message or cause.
 */
package errors;

/**
 * A branch the code treats as unreachable was reached.
 */
public class UnexpectedStateException extends IllegalStateException {

    public UnexpectedStateException() {
        super();
    }
}
