/*
 * Records whether the condition API has been called yet. getEntries returns one list of both
 * constants, built once when the enum loads.
 */
package jp.co.solnevan.agent.pdt.android.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import androidx.annotation.Keep;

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

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ConditionApiGetType> getEntries() {
        return $ENTRIES;
    }
}
