/*
 * Keeps one ComposeStateHelper in a nested holder class, created when Holder is first used.
 */
package app.text;

import analytics.ComposeStateHelper;

public interface TextDefaults {
    final class Holder {
        public static final ComposeStateHelper instance = new ComposeStateHelper();
    }
}
