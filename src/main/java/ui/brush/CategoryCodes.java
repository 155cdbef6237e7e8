/*
 * Maps small integer category codes to fixed values: getLabel and getSlug give the display label
 * and slug for codes 1 to 14, and isFlagged splits codes 1 to 48 into two groups. The remaining
 * helpers combine ints into hashes or join two strings. Each switch lookup runs throw null for a
 * code it does not list, which raises a NullPointerException, so callers must stay inside the
 * listed ranges.
 */
package ui.brush;


/**
 * Job listing recommendation categories: display labels and slugs.
 */
public final class CategoryCodes {

    /**
     * Integer.hashCode(n) is n itself, so hashInt(3, 1, 31) gives (3 + 1) * 31 = 124; int overflow
     * wraps silently.
     */
    public static int hashInt(int n, int seed, int prime) { return (Integer.hashCode(n) + seed) * prime; }
    /**
     * Integer.hashCode returns a unchanged, so the result is the plain wrapping sum a + b + c + d.
     */
    public static int hashIntSum(int a, int b, int c, int d) { return Integer.hashCode(a) + b + c + d; }

    /** hashInt under the name ImeOptions.hashCode calls. */
    public static int combineHash(int n, int seed, int prime) { return hashInt(n, seed, prime); }

    /**
     * Returns the builder rather than a String, so the caller can keep appending before calling
     * toString.
     */
    public static StringBuilder concatStrings(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static boolean isFlagged(int code) {
        // Codes 18–25 and 44–48 give true and codes 1–17 and 26–43 give false; 0, negatives and
        // anything above 48 throw.
        switch (code) {
            case 1: case 2: case 3: case 4: case 5: case 6:
            case 7: case 8: case 9: case 10: case 11: case 12:
            case 13: case 14: case 15: case 16: case 17:
            case 26: case 27: case 28: case 29: case 30: case 31:
            case 32: case 33: case 34: case 35: case 36: case 37:
            case 38: case 39: case 40: case 41: case 42: case 43: return false;
            case 18: case 19: case 20: case 21:
            case 22: case 23: case 24: case 25:
            case 44: case 45: case 46: case 47: case 48: return true;
            default: throw null;
        }
    }

    public static String getLabel(int code) {
        // Labels and slugs share one numbering, so code 4 pairs this label with the slug "Wfh".
        switch (code) {
            case 1:  return "年収アップが見込める";
            case 2:  return "よく応募される";
            case 3:  return "ワークライフバランスを重視";
            case 4:  return "リモートワークOK";
            case 5:  return "大手企業で成長";
            case 6:  return "ベンチャー企業で挑戦";
            case 7:  return "職種未経験OK";
            case 8:  return "英語が活用できる";
            case 9:  return "育休・産休制度あり";
            case 10: return "副業ができる";
            case 11: return "非公開求人";
            case 12: return "過去に閲覧した求人";
            case 13: return "新着のおすすめ";
            case 14: return "おすすめ求人";
            default: throw null;
        }
    }

    public static String getSlug(int code) {
        switch (code) {
            case 1:  return "salary";
            case 2:  return "popular";
            case 3:  return "Wlb";
            case 4:  return "Wfh";
            case 5:  return "big_company";
            case 6:  return "venture";
            case 7:  return "no_experience";
            case 8:  return "english";
            case 9:  return "maternity";
            case 10: return "side_job";
            case 11: return "limited";
            case 12: return "past_click";
            case 13: return "newjf2";
            case 14: return "recommend";
            default: throw null;
        }
    }
}
