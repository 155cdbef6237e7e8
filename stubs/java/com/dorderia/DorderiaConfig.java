// Stand-in for the "dorderia" SDK (not in the tree): the app's settings for its notifications and for its secure mode.
package com.dorderia;

import android.graphics.Bitmap;

public final class DorderiaConfig {
    private DorderiaConfig() {
    }

    public static class Notification {
        private int notificationSmallIcon = -1;
        private Bitmap notificationLargeIcon;

        public int getNotificationSmallIcon() {
            return notificationSmallIcon;
        }

        public void setNotificationSmallIcon(int icon) {
            notificationSmallIcon = icon;
        }

        public Bitmap getNotificationLargeIcon() {
            return notificationLargeIcon;
        }

        public void setNotificationLargeIcon(Bitmap icon) {
            notificationLargeIcon = icon;
        }
    }

    public static class SecureMode {
        private final long timestamp;
        private final String accessKey;
        private final String signature;
        private final String email;

        public SecureMode(long timestamp, String accessKey, String signature, String email) {
            this.timestamp = timestamp;
            this.accessKey = accessKey;
            this.signature = signature;
            this.email = email;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getAccessKey() {
            return accessKey;
        }

        public String getSignature() {
            return signature;
        }

        public String getEmail() {
            return email;
        }
    }
}
