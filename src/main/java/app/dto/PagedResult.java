/*
 * Immutable page of saved search conditions with its page count, item count and paging response.
 * The list is stored as given, not copied.
 */
package app.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.contracts.SavedSearchResponse;

public final class PagedResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public final SavedSearchResponse paging;
    public final List<JobSearchCondition> list;
    public final int pages;
    public final int count;

    public PagedResult(ArrayList<JobSearchCondition> list, int pages, int count, SavedSearchResponse paging) {
        this.list = list;
        this.pages = pages;
        this.count = count;
        this.paging = paging;
    }
}
