/*
 * Response body that adds one string completion flag to the shared ApiResponseBase fields.
 */
package app.mail

import com.google.gson.annotations.SerializedName

data class CaInterviewScheduleRegisterResponseDto(
    @SerializedName("caInterviewInputCompFlg") var caInterviewInputCompFlg: String? = null
) : ApiResponseBase()
