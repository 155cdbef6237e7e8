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
        // A new service proxy is created from the injected Retrofit instance on every call; none
        // is kept between registrations.
        val caInterviewScheduleRegisterRestService = retrofit.create(
            CaInterviewScheduleRegisterRestService::class.java
        )
        // Arguments are positional: the API key first, then arguments 1 to 11, in the order
        // callCaInterviewScheduleRegisterApi declares its parameters.
        val response = caInterviewScheduleRegisterRestService.callCaInterviewScheduleRegisterApi(
            request.readApiKey(),
            request.readArg1(),
            request.readArg2(),
            request.readArg3(),
            request.readArg4(),
            request.readArg5(),
            request.readArg6(),
            request.readArg7(),
            request.readArg8(),
            request.readArg9(),
            request.readArg10(),
            request.readArg11()
        )
        // A new, empty DTO is supplied on every call.
        return ApiCaller.executeInto(response, CaInterviewScheduleRegisterResponseDto())
    }
}
