/*
 * Sink contract that takes one log event per append call.
 */
package io.karte.android.core.logger;

public interface Appender {
    void append(LogEvent event);
}
