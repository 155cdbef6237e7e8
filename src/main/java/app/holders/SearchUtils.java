/*
 * Static helpers for job search code: step advancing, length sums, regex-split segments, three-way
 * concatenation and checkbox listener binding.
 */
package app.holders;

import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.regex.Matcher;

import jp.co.solnevan.agent.pdt.android.view.search.JobSearchConditionGoodConditionViewItem;

public final class SearchUtils {
    /**
     * Maps 1, 2 and 3 to the next step. Every other input, including 4, 0 and negatives, returns
     * 5.
     */
    public static int nextStep(int step) {
        if (step == 1) {
            return 2;
        } else if (step == 2) {
            return 3;
        } else if (step == 3) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * A null str becomes "null" through String.valueOf, so lengthPlus(null, 3) returns 7.
     */
    public static int lengthPlus(String str, int previous) {
        return String.valueOf(str).length() + previous;
    }

    /**
     * Requires a current match on matcher. It adds source text from lastEnd up to the match start,
     * then returns the match end as the next lastEnd. For "a,b" with the comma matched and lastEnd
     * 0, it adds "a" and returns 2.
     */
    public static int appendSegment(Matcher matcher, String source,
                                    int lastEnd, ArrayList result) {
        result.add(source.subSequence(lastEnd, matcher.start()).toString());
        return matcher.end();
    }

    /**
     * capacity only sizes the builder's initial buffer; longer inputs still concatenate fully.
     */
    public static String concat3(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    public static void bindCheckListener(JobSearchConditionGoodConditionViewItem view,
                                         CheckBox checkBox) {
        // A new inner listener bound to view replaces any listener already on the checkbox.
        checkBox.setOnCheckedChangeListener(view.new CheckedChangeListener());
    }
}
