/*
 * One static helper that folds a nullable value's hash into a running result; the class has no
 * instances.
 */
package util;

/**
 * ハッシュ値の計算補助.
 */
public final class HashCodes {

    private HashCodes() {
    }

    /** 値のハッシュを、他の項目と同じ形(prime * (result + hash))で累積値に加える. */
    public static int combine(Object value, int result, int prime) {
        // A null value adds 0; for example, combine(null, 5, 31) returns 155.
        return prime * (result + (value == null ? 0 : value.hashCode()));
    }
}
