/*
 * Enumerates registration states, each carrying a fixed label string alongside its constant name.
 */
package app.push2;

public enum RegistrationStatus {
    NONE("\u521d\u671f\u72b6\u614b"),
    REGISTERING("\u767b\u9332\u4e2d"),
    REGISTERED("\u767b\u9332\u6e08\u307f"),
    UNREGISTERING("\u524a\u9664\u4e2d"),
    UNREGISTERED("\u524a\u9664\u6e08\u307f"),
    ERROR_REGISTER("\u767b\u9332\u30a8\u30e9\u30fc"),
    ERROR_UNREGISTER("\u524a\u9664\u30a8\u30e9\u30fc");

    public final String label;

    RegistrationStatus(String text) {
        this.label = text;
    }

    @Override
    public final String toString() {
        // Prints the name followed by the label in parentheses, for example NONE(label).
        return name() + '(' + label + ')';
    }
}
