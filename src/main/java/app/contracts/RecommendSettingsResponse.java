package app.contracts;

import q9.b_2;

public final class RecommendSettingsResponse extends BaseResponse {
    /**
     * Both fields start as empty strings, not null.
     */
    @b_2("saveConditionTstamp")
    public String saveConditionTstamp = "";

    /**
     * 求人紹介調整
     */
    @b_2("reommendSendAdjust")
    public String reommendSendAdjust = "";
}
