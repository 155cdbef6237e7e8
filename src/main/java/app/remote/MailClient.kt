package app.remote

import app.api.ApiCaller
import app.dto.request.MailListRequestDto
import app.mail.MailListResponseDto
import jp.co.solnevan.agent.pdt.android.data.network.service.MailRestService
import retrofit2.Retrofit

class MailClient(val retrofit: Retrofit) {
    fun getMailList(mailListRequestDto: MailListRequestDto): MailListResponseDto {
        val mailListRestService = retrofit.create(MailRestService::class.java)
        // Arguments are positional: app version (the holder's text), access token, page, fetch
        // count, find target and sort condition, in the order callMailListApi declares them.
        val response = mailListRestService.callMailListApi(
            mailListRequestDto.text,
            mailListRequestDto.accessToken,
            mailListRequestDto.page,
            mailListRequestDto.fetchCount,
            mailListRequestDto.findTarget,
            mailListRequestDto.sortCondition
        )
        return ApiCaller.executeInto(response, MailListResponseDto()) as MailListResponseDto
    }
}
