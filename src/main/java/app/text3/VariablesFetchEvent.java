/*
 * Immutable value recording whether a variables fetch completed. Equality and hash depend only on
 * that flag.
 */
package app.text3;

public final class VariablesFetchEvent {
    public final boolean completed;

    public VariablesFetchEvent(boolean completed) {
        this.completed = completed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VariablesFetchEvent)) {
            return false;
        }
        VariablesFetchEvent otherVariablesFetchEvent = (VariablesFetchEvent) other;
        return completed == otherVariablesFetchEvent.completed;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1 and false to 0, consistent with equals.
        return completed ? 1 : 0;
    }

    @Override
    public final String toString() {
        // The text reads VariablesFetchCompletionEvent(completion=...), which is neither the class
        // name nor the field name, so log searches must use this form.
        return "VariablesFetchCompletionEvent(completion=" +
                completed +
                ")";
    }
}
