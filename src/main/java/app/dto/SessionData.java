/*
 * Serializable session state made of an application type and a list of entries. The list is
 * created empty and, being final, is never replaced, only filled.
 */
package app.dto;

import java.io.Serializable;
import java.util.ArrayList;

import analytics.ApplicationType;

public final class SessionData implements Serializable {
    private static final long serialVersionUID = 1L;
    public final ArrayList<Entry> entries = new ArrayList<Entry>();
    public ApplicationType session;

    /**
     * One session entry. All of its fields are public and start as null or false.
     */
    public static final class Entry implements Serializable {
        private static final long serialVersionUID = 1L;
        public String id;
        public String title;
        public String date;
        public String place;
        public String label;
        public String url;
        public String note;
        public boolean selected;
        public boolean enabled;
        public boolean visible;

        /** 求人管理番号 (一覧から作る Entry は id に入れる)。 */
        public String getJobofferManagementNo() {
            return id;
        }
    }


}
