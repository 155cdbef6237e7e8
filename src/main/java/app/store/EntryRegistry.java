/*
 * Holds three lists of task results and removes from all three the items tied to one key. Each
 * list is matched on a different field: entries on the event request's jobofferManagementNo, and
 * bookmarks and history on getJobOfferManagementNos().
 */
package app.store;

import java.util.ArrayList;

import app.net.StringUtils;

public final class EntryRegistry {
    public final ArrayList<FolderEventHub.FolderMoveResultTaskData> entries = new ArrayList<>();
    public final ArrayList<FolderEventHub.SubscriptionResultTaskData> bookmarks = new ArrayList<>();
    public final ArrayList<FolderEventHub.ApplyNotResultTaskData> history = new ArrayList<>();

    /**
     * Empties all three lists; the list objects themselves stay the same.
     */
    public final void clearAll() {
        entries.clear();
        bookmarks.clear();
        history.clear();
    }

    /**
     * Every element whose key matches entryKey is dropped from each list; a key with no match
     * leaves all lists unchanged.
     */
    public final void removeByKey(String entryKey) {
        ArrayList entryList = entries;
        ArrayList bookmarkList = new ArrayList();

        // Matches are collected first and removed afterwards, because removing from an ArrayList
        // while a for-each loop walks it throws ConcurrentModificationException.
        for(Object filterDestination : entryList) {
            FolderEventHub.FolderMoveResultTaskData matchedEntry = (FolderEventHub.FolderMoveResultTaskData)filterDestination;
            if (StringUtils.isEqual(matchedEntry.getEvent().request.jobofferManagementNo, entryKey)) {
                bookmarkList.add(filterDestination);
            }
        }

        for(Object removeParams : bookmarkList) {
            // remove(Object) drops the first equal element. Since every match was collected,
            // repeated equal elements are all removed, one per pass.
            entryList.remove(removeParams);
        }

        // The same two passes run over the bookmarks list, keyed by getJobOfferManagementNos().
        ArrayList departmentList = bookmarks;
        ArrayList<FolderEventHub.SubscriptionResultTaskData> departmentMatches = new ArrayList();

        for(Object filterDestination : departmentList) {
            FolderEventHub.SubscriptionResultTaskData matchedDepartment = (FolderEventHub.SubscriptionResultTaskData)filterDestination;
            if (StringUtils.isEqual(matchedDepartment.getJobOfferManagementNos(), entryKey)) {
                departmentMatches.add(matchedDepartment);
            }
        }

        for(FolderEventHub.SubscriptionResultTaskData removeParam : departmentMatches) {
            departmentList.remove(removeParam);
        }

        // And again over the history list, with the same key getter.
        ArrayList viewedList = history;
        ArrayList viewedMatches = new ArrayList();

        for(Object viewedElement : viewedList) {
            FolderEventHub.ApplyNotResultTaskData historyItem = (FolderEventHub.ApplyNotResultTaskData)viewedElement;
            if (StringUtils.isEqual(historyItem.getJobOfferManagementNos(), entryKey)) {
                viewedMatches.add(viewedElement);
            }
        }

        for(FolderEventHub.ApplyNotResultTaskData removeViewedParam : (Iterable<? extends FolderEventHub.ApplyNotResultTaskData>)viewedMatches) {
            viewedList.remove(removeViewedParam);
        }

    }
}
