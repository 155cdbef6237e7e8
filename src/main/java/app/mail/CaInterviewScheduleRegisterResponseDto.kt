package app.mail

import q9.b_2

/**
 * Equality, hashCode and copy cover only the flag, not the inherited response fields.
 */
data class CaInterviewScheduleRegisterResponseDto(
    @b_2("caInterviewInputCompFlg") var caInterviewInputCompFlg: String? = null
) : ApiResponseBase()
