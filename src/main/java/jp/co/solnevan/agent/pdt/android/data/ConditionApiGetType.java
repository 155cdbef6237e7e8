package jp.co.solnevan.agent.pdt.android.data;

import ae.EnumEntries;

import androidx.annotation.Keep;
import androidx.compose.ui.platform.g0_2;

@Keep
public enum ConditionApiGetType {
    /*
     * API取得済み
     * */
    API_CALLED,
    /*
     * API未取得
     * */
    NOT_API_CALLED;

    private static final EnumEntries $ENTRIES = g0_2.o(values());

    /**
     * Returns the same instance on every call, built once from values().
     */
    public static EnumEntries<ConditionApiGetType> getEntries() {
        return $ENTRIES;
    }
}
