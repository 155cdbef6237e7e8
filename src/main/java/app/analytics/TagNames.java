/*
 * Builds tag strings from a fixed prefix plus feed-mode text. Each method starts with its prefix
 * and walks the ints from ContentStripper.values(9). For every i whose
 * JobFeedHelper.feedTypeCode(i) matches str per StringUtils.matches, it appends
 * JobFeedHelper.resolveFeedMode(i). With no match the result is just the prefix, such as
 * "applied_"; with several matches, all are appended in iteration order. The three methods differ
 * only in prefix.
 */
package app.analytics;

import analytics.JobFeedHelper;

import helpers.ContentStripper;

import app.net.StringUtils;

public final class TagNames {

    public static String appliedTag(String str) {
        String split = "applied_";
        StringBuilder stringBuilder = new StringBuilder(split);
        for (int i : ContentStripper.values(9)) {
            if (StringUtils.matches(str, JobFeedHelper.feedTypeCode(i))) {
                stringBuilder.append(JobFeedHelper.resolveFeedMode(i));
            }
        }
        return stringBuilder.toString();
    }

    public static String sndDetailTag(String str) {
        String split = "sndDetail_";
        StringBuilder stringBuilder = new StringBuilder(split);
        for (int i : ContentStripper.values(9)) {
            if (StringUtils.matches(str, JobFeedHelper.feedTypeCode(i))) {
                stringBuilder.append(JobFeedHelper.resolveFeedMode(i));
            }
        }
        return stringBuilder.toString();
    }

    public static String sndListTag(String str) {
        String addend = "sndList_";
        StringBuilder stringBuilder = new StringBuilder(addend);
        for (int i : ContentStripper.values(9)) {
            if (StringUtils.matches(str, JobFeedHelper.feedTypeCode(i))) {
                stringBuilder.append(JobFeedHelper.resolveFeedMode(i));
            }
        }
        return stringBuilder.toString();
    }
}
