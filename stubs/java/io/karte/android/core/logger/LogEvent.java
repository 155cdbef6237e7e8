// Stand-in for the KARTE SDK (not served): one log line handed to an Appender.
package io.karte.android.core.logger;

public final class LogEvent {
    public final int level;
    public final String tag;
    public final String message;
    public final Throwable throwable;

    public LogEvent(int level, String tag, String message, Throwable throwable) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }
}
