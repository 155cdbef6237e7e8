package app.network;

import app.core.WorkCareerCallback;

import jp.co.solnevan.agent.pdt.android.network.service.WorkCareerRestService;

import request.OnClickCellSubscriptionCoroutine;

import retrofit2.Retrofit;

public final class WorkCareerSubmitClient {

    public final Retrofit retrofit;

    public WorkCareerSubmitClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public void submitWorkCareer(OnClickCellSubscriptionCoroutine dto, WorkCareerCallback callback) {
        Retrofit retrofit = this.retrofit;
        // Asynchronous: enqueue returns at once and the result arrives through callback, which is
        // why this method returns nothing. The argument order must follow callWorkCareerSubmitApi.
        retrofit.create(WorkCareerRestService.class).callWorkCareerSubmitApi(
                dto.token,
                dto.appVersion,
                dto.osVersion,
                dto.memberId,
                dto.companyName,
                dto.jobTitle,
                dto.periodFrom,
                dto.periodTo,
                dto.employmentType,
                dto.careerDetail
        ).enqueue(callback);
    }
}
