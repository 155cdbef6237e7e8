/*
 * Maps a sort key to its spinner label and to its search code. The code is the key written in
 * decimal, so 4 gives "4". Only keys 1, 2, 4 and 6 have labels; every other key gives null.
 */
package analytics;

/**
 * 企業一覧の並び順 (ContentStripper.values(6) の 1 から 6): スピナーに出す表示名と, 検索の sort に送るコード.
 * 計測の名 (TextKeys.keyName) のある 1 新着, 2 おすすめ, 4 年収, 6 求人数 に表示名があり, 3 と 5 は出さない.
 */
public final class AnalyticsParamsFactory {
    private AnalyticsParamsFactory() {
    }

    /** 並び順の表示名. 出さない並び順は null. */
    public static String getKeyName(int key) {
        switch (key) {
            case 1: return "新着順";
            case 2: return "おすすめ順";
            case 4: return "年収が高い順";
            case 6: return "求人数が多い順";
            default: return null;
        }
    }

    /** 検索の sort に送るコード */
    public static String getValue(int key) {
        return String.valueOf(key);
    }
}
