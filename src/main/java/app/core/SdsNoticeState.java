/*
 * Holds the last version notices and alerts handed over by SdsNoticeHandler, plus the two EventBus
 * events that carry each list. The events hold the same list objects, not copies.
 */
package app.core;

import app.sds.VersionChecker;

import java.util.List;

public final class SdsNoticeState
{
    public static final class AlertsUpdatedEvent
    {

        public final List<VersionChecker.NotificationInfo> alerts;

        public AlertsUpdatedEvent(List<VersionChecker.NotificationInfo> list)
        {
            alerts = list;
        }
    }

    public static final class NoticesUpdatedEvent
    {

        public final List<VersionChecker.VersionInfo> notices;

        public NoticesUpdatedEvent(List<VersionChecker.VersionInfo> list)
        {
            notices = list;
        }
    }


    /**
     * Both lists stay null until SdsNoticeHandler first stores one.
     */
    public List<VersionChecker.NotificationInfo> notificationInfoList;
    public List<VersionChecker.VersionInfo> versionInfoList;
}
