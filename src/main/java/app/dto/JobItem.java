/*
 * Bookmarkable item holding a list of company entries and a mutable position. The list passed in
 * is kept as given, not copied.
 */
package app.dto;

import java.util.ArrayList;
import java.util.List;

import app.contracts.CorpCountResponse;

public final class JobItem extends BookmarkBase {
    private static final long serialVersionUID = 1L;
    public final List<CorpCountResponse.CorpEntry> details;
    public int position;

    public JobItem(final ArrayList<CorpCountResponse.CorpEntry> details) {
        this.details = details;
    }
}
