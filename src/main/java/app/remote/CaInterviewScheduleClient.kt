/*
 * Registers a CA interview schedule over Retrofit. A service proxy is built on each call, the
 * request fields are passed positionally, and ApiCaller.executeInto fills a fresh response dto,
 * which is then cast back.
 */
package app.remote

import app.api.ApiCaller
import app.dto.request.CaInterviewScheduleRequest
import app.mail.CaInterviewScheduleRegisterResponseDto
import jp.co.solnevan.agent.pdt.android.network.service.CaInterviewScheduleRegisterRestService
import retrofit2.Retrofit

class CaInterviewScheduleClient(val retrofit: Retrofit) {

    /**
     * CA面談予定登録。
     */
    fun registerCaInterviewSchedule(request: CaInterviewScheduleRequest): CaInterviewScheduleRegisterResponseDto {
        // A new service proxy is created for every registration; nothing is kept between calls.
        val caInterviewScheduleRegisterRestService = retrofit.create(
            CaInterviewScheduleRegisterRestService::class.java
        )
        // Arguments are positional, in the order callCaInterviewScheduleRegisterApi declares its
        // parameters: version, token, the three candidates (date, from, to) and the note.
        val response = caInterviewScheduleRegisterRestService.callCaInterviewScheduleRegisterApi(
            request.appVersion,
            request.accessToken,
            request.firstDate,
            request.firstTimeFrom,
            request.firstTimeTo,
            request.secondDate,
            request.secondTimeFrom,
            request.secondTimeTo,
            request.thirdDate,
            request.thirdTimeFrom,
            request.thirdTimeTo,
            request.note
        )
        // If executeInto returns an object of another type, this cast throws ClassCastException.
        return ApiCaller.executeInto(response, CaInterviewScheduleRegisterResponseDto()) as CaInterviewScheduleRegisterResponseDto
    }
}
