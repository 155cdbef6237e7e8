/*
 * Fetches one job feed section. It builds a request from the constructor values and the stored
 * access token, calls the section-type endpoint through a Retrofit-created
 * JobFeedSectionsRestService, and wraps the adapted response in a JobFeedResult with a status.
 * create() returns a new instance holding the same arguments.
 */
package app.usecase.delegate

import app.api.ApiCallAdapter
import app.contracts.HomeSection
import app.request.JobFeedSectionRequestDto
import app.usecase.delegate.ContextHelper.JobFeedResult
import app.usecase.delegate.ContextHelper.JobFeedSectionStatus.ERROR
import app.usecase.delegate.ContextHelper.JobFeedSectionStatus.ERROR403
import app.usecase.delegate.ContextHelper.JobFeedSectionStatus.SUCCESS
import util.isSuccess
import util.isSystemError
import jp.co.solnevan.agent.pdt.android.network.service.JobFeedSectionsRestService

internal class JobFeedSectionTypeCoroutine(
	private val owner: ContextHelper,
	private val refreshId: String,
	private val sectionType: String,
	private val afterJobOfferManagementNo: String,
	private val count: Int,
	private val requestTime: Long,
) {

	fun create(): JobFeedSectionTypeCoroutine =
		JobFeedSectionTypeCoroutine(
			owner,
			refreshId,
			sectionType,
			afterJobOfferManagementNo,
			count,
			requestTime,
		)

	suspend fun invokeSuspend(): JobFeedResult {
		val model =
			owner.jobFeedSectionsModel
		val loginStateModel = owner.loginStateModel
		// The access token is read from the store on every invocation, not captured at
		// construction.
		val params = createRequestDto(loginStateModel)
		val defResponse =
		model.retrofit.create(
				JobFeedSectionsRestService::class.java,
			).callJobFeedSectionTypeApi(
				params.accessToken,
				params.refreshId,
				params.sectionType,
				params.afterJobOfferManagementNo,
				params.count,
			)
		val response =
			ApiCallAdapter<HomeSection>().execute(defResponse, HomeSection())
		// The response carries the request time given at construction, not the time the call
		// finished.
		response.timestamp = requestTime

		// Order matters: the system-error check runs first, so a response passing both checks is
		// reported as ERROR403, and one passing neither is ERROR.
		val jobFeedSectionStatus = when {
			isSystemError(response) -> ERROR403
			isSuccess(response) -> SUCCESS
			else -> ERROR
		}

		return JobFeedResult(jobFeedSectionStatus, response)
	}

	private fun createRequestDto(loginStateModel: app.core.AccessTokenStore): JobFeedSectionRequestDto {
		val requestDto = JobFeedSectionRequestDto()
		requestDto.accessToken = loginStateModel.getAccessToken()
		requestDto.refreshId = refreshId
		requestDto.sectionType = sectionType
		requestDto.afterJobOfferManagementNo = afterJobOfferManagementNo
		requestDto.count = count
		return requestDto
	}

}
