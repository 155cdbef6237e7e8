/*
 * Bookmarkable item with an initially empty list of child records. hasChildren is set on its own
 * and is not derived from that list. Link pairs an id with its text.
 */
package app.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ParentItem extends BookmarkBase {
    private static final long serialVersionUID = 1L;
    public boolean hasChildren;
    public List<Record> children = new ArrayList<Record>();

    public static final class Link implements Serializable {
        private static final long serialVersionUID = 1L;
        public String linkId;
        public String linkText;
    }
}
