/*
 * Sorts ScreenRequest entries that wrap a sales experience entry through a cascade of rules before
 * any date comparison. Entries with an empty start date sort before those with one. Next, the
 * end-date emptiness and whether currentPostFlag equals "1" decide. Unlike the job history
 * ordering, a flagged entry also sorts before an unflagged one regardless of dates. Once all these
 * rules tie, the end dates and then the start dates are compared as strings in reverse order.
 */
package app.career.ui;

import app.contracts.ResumeInfo;

import java.util.Comparator;

import app.dto.ScreenRequest;

import app.net.StringUtils;

public final class StatusComparator implements Comparator {
    // Orders by emptiness of the date fields and the current flag, then by the dates in descending order.
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ScreenRequest screenRequest = (ScreenRequest) obj;
        ScreenRequest screenRequest2 = (ScreenRequest) obj2;
        boolean startDateEmpty = StringUtils.isEmpty(screenRequest.startDate);
        // i starts at -1, so each early return of i means obj sorts first; the single fall-through
        // further down sets it to 1 for every mirror case.
        int i = -1;
        // Continues only when both start dates are empty or both set; obj without a start date
        // against obj2 with one gives -1.
        if (!startDateEmpty || !StringUtils.isNotEmpty(screenRequest2.startDate)) {
            if (!StringUtils.isNotEmpty(screenRequest.startDate) || !StringUtils.isEmpty(screenRequest2.startDate)) {
                boolean endDateEmpty = StringUtils.isEmpty(screenRequest.endDate);
                ResumeInfo.SalesExperience screen = screenRequest.screen;
                // Empty end date without the flag beats a set end date without the flag.
                if (endDateEmpty && !StringUtils.equals(screen.currentPostFlag, "1") && StringUtils.isNotEmpty(screenRequest2.endDate) && !StringUtils.equals(screenRequest2.screen.currentPostFlag, "1")) {
                    return i;
                }
                if (!StringUtils.isNotEmpty(screenRequest.endDate) || StringUtils.equals(screen.currentPostFlag, "1") || !StringUtils.isEmpty(screenRequest2.endDate) || StringUtils.equals(screenRequest2.screen.currentPostFlag, "1")) {
                    // Empty end date without the flag beats an empty end date with the flag.
                    if (StringUtils.isEmpty(screenRequest.endDate) && !StringUtils.equals(screen.currentPostFlag, "1") && StringUtils.isEmpty(screenRequest2.endDate) && StringUtils.equals(screenRequest2.screen.currentPostFlag, "1")) {
                        return i;
                    }
                    if (!StringUtils.isEmpty(screenRequest.endDate) || !StringUtils.equals(screen.currentPostFlag, "1") || !StringUtils.isEmpty(screenRequest2.endDate) || StringUtils.equals(screenRequest2.screen.currentPostFlag, "1")) {
                        // At this point any difference in the flag decides: a flagged obj against
                        // an unflagged obj2 gives -1.
                        if (StringUtils.equals(screen.currentPostFlag, "1") && !StringUtils.equals(screenRequest2.screen.currentPostFlag, "1")) {
                            return i;
                        }
                        // If only obj2 carries the flag, this test fails and the result becomes 1.
                        if (StringUtils.equals(screen.currentPostFlag, "1") || !StringUtils.equals(screenRequest2.screen.currentPostFlag, "1")) {
                            if (StringUtils.isNotEmpty(screenRequest.startDate) && StringUtils.isEmpty(screenRequest.endDate) && StringUtils.equals(screen.currentPostFlag, "1") && StringUtils.isNotEmpty(screenRequest2.startDate) && StringUtils.isEmpty(screenRequest2.endDate)
                                    && !StringUtils.equals(screenRequest2.screen.currentPostFlag, "1")) {
                                return i;
                            }
                            if (StringUtils.equals(screen.currentPostFlag, "1") || !StringUtils.equals(screenRequest2.screen.currentPostFlag, "1")) {
                                // Reached with equal flags; reversed string comparison puts later
                                // end dates first, e.g. "2022-01" before "2020-06", and equal end
                                // dates fall back to reversed start dates.
                                i = screenRequest2.endDate.compareTo(screenRequest.endDate);
                                if (i == 0) {
                                    i = screenRequest2.startDate.compareTo(screenRequest.startDate);
                                }
                                return i;
                            }
                        }
                    }
                }
            }
            // Shared result for the mirror cases above, e.g. obj has a start date and obj2 does
            // not, so obj sorts after.
            i = 1;
        }
        return i;
    }
}
