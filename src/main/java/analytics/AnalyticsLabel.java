/*
 * Pairs each recommended-label text with the value sent to analytics. LABEL_OTHER has no text, so
 * name matching such as LabelPredicate never selects it.
 */
package analytics;

/**
 * おすすめラベル (recommendedLabelName) と計測用の値. labelToCode と同じ対応で, どれにも当たらないラベルは LABEL_OTHER.
 */
public enum AnalyticsLabel {
    LABEL_ACTION("行動履歴からのおすすめ", "action"),
    LABEL_DAY0("おすすめの新着求人", "day0"),
    LABEL_SEARCH("求人検索", "search"),
    LABEL_AXIS("軸毎求人", "axis"),
    LABEL_OTHER(null, "other");

    /** 画面に出るラベル名 (LABEL_OTHER は無し) */
    public final String labelName;
    /** 計測に送る値 */
    public final String value;

    AnalyticsLabel(String labelName, String value) {
        this.labelName = labelName;
        this.value = value;
    }
}
