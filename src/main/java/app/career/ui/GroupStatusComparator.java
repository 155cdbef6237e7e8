/*
 * Sorts FormRequest entries that wrap a job history form through a cascade of rules before any
 * date comparison. Entries with an empty start date sort before those with one. Next, the end-date
 * emptiness and whether the form's currentJobFlag equals "1" decide. Only when no rule separates
 * two entries are the end dates, then the start dates, compared as strings in reverse order.
 */
package app.career.ui;

import app.contracts.ResumeInfo;

import java.util.Comparator;

import app.dto.FormRequest;

import app.net.StringUtils;

public final class GroupStatusComparator implements Comparator {
    // Orders by emptiness of the date fields and the current flag, then by the dates in descending order.
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        FormRequest formRequest = (FormRequest) obj;
        FormRequest formRequest2 = (FormRequest) obj2;
        boolean startDateEmpty = StringUtils.isEmpty(formRequest.startDate);
        // i starts at -1, so every early return of i means obj sorts first; the shared
        // fall-through further down sets i to 1 for the mirror cases.
        int i = -1;
        // Continues only when the start dates are both empty or both set; if obj lacks a start
        // date and obj2 has one, the result is -1.
        if (!startDateEmpty || !StringUtils.isNotEmpty(formRequest2.startDate)) {
            if (!StringUtils.isNotEmpty(formRequest.startDate) || !StringUtils.isEmpty(formRequest2.startDate)) {
                boolean endDateEmpty = StringUtils.isEmpty(formRequest.endDate);
                ResumeInfo.JobHistory form = formRequest.form;
                // Empty end date without the flag beats a set end date without the flag.
                if (endDateEmpty && !StringUtils.equals(form.currentJobFlag, "1") && StringUtils.isNotEmpty(formRequest2.endDate) && !StringUtils.equals(formRequest2.form.currentJobFlag, "1")) {
                    return i;
                }
                if (!StringUtils.isNotEmpty(formRequest.endDate) || StringUtils.equals(form.currentJobFlag, "1") || !StringUtils.isEmpty(formRequest2.endDate) || StringUtils.equals(formRequest2.form.currentJobFlag, "1")) {
                    // Empty end date without the flag beats an empty end date with the flag.
                    if (StringUtils.isEmpty(formRequest.endDate) && !StringUtils.equals(form.currentJobFlag, "1") && StringUtils.isEmpty(formRequest2.endDate) && StringUtils.equals(formRequest2.form.currentJobFlag, "1")) {
                        return i;
                    }
                    if (!StringUtils.isEmpty(formRequest.endDate) || !StringUtils.equals(form.currentJobFlag, "1") || !StringUtils.isEmpty(formRequest2.endDate) || StringUtils.equals(formRequest2.form.currentJobFlag, "1")) {
                        // With both start dates set, a flagged obj beats an unflagged obj2.
                        if (StringUtils.isNotEmpty(formRequest.startDate) && StringUtils.equals(form.currentJobFlag, "1") && StringUtils.isNotEmpty(formRequest2.startDate) && !StringUtils.equals(formRequest2.form.currentJobFlag, "1")) {
                            return i;
                        }
                        if (!StringUtils.isNotEmpty(formRequest.startDate) || StringUtils.equals(form.currentJobFlag, "1") || !StringUtils.isNotEmpty(formRequest2.startDate) || !StringUtils.equals(formRequest2.form.currentJobFlag, "1")) {
                            // Reversing the operands puts later values first, e.g. for end dates
                            // "2021-04" and "2019-10", "2019-10".compareTo("2021-04") is negative,
                            // so the "2021-04" entry sorts first; equal end dates fall back to the
                            // start dates in the same way.
                            i = formRequest2.endDate.compareTo(formRequest.endDate);
                            if (i == 0) {
                                i = formRequest2.startDate.compareTo(formRequest.startDate);
                            }
                            return i;
                        }
                    }
                }
            }
            // Reached from each rule's mirror case, e.g. obj has a start date and obj2 has none,
            // so obj sorts after.
            i = 1;
        }
        return i;
    }
}
