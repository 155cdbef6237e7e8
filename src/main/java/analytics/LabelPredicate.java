/*
 * Tests labels against a fixed text, trimming the text on each test. A padded "求人検索" still selects
 * LABEL_SEARCH, and LABEL_OTHER is never selected.
 */
package analytics;

import java.util.function.Predicate;

/**
 * ラベル名 (前後の空白は除く) が一致する {@link AnalyticsLabel} を選ぶ.
 */
public final class LabelPredicate implements Predicate<AnalyticsLabel> {
    private final String labelName;

    public LabelPredicate(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public boolean test(AnalyticsLabel label) {
        return label.labelName != null && label.labelName.equals(labelName.trim());
    }
}
