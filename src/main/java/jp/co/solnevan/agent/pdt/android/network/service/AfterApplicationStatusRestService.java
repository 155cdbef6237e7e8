package jp.co.solnevan.agent.pdt.android.network.service;

import app.contracts.JobOfferListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 応募後現況REST Service
 */
public interface AfterApplicationStatusRestService {
	// 応募後現況一覧を取得
	@FormUrlEncoded
	@POST("/pdtapi/app/after_application_status_list")
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Call<JobOfferListResponse> callAfterApplicationStatusApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("page") int page,
			@Field("fetchCount") int fetchCount,
			@Field("progressStatus") String progressStatus
	);
}
