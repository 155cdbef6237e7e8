/*
 * Contract that takes a wrapped message and sends tracking when the implementation finds it
 * needed.
 */
package io.karte.android.notifications.internal.track;

import io.karte.android.notifications.internal.wrapper.MessageWrapper;

public interface MessageTracker {
    void sendIfNeeded(MessageWrapper messageWrapper);
}
