/*
 * Reports when the recommendation conditions were saved and a send-adjustment value; both are ""
 * when the key is missing.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

public final class RecommendSettingsResponse extends BaseResponse {
    @SerializedName("saveConditionTstamp")
    public String saveConditionTstamp = "";

    /**
     * 求人紹介調整
     */
    @SerializedName("reommendSendAdjust")
    public String reommendSendAdjust = "";
}
