/*
 * Sends login checks and work career updates, stamping each request with the app version read from
 * context. Both context and service must be set before either method runs. Login replies go to
 * FetchResultTask. Update replies go to WorkCareerCallback, which posts its StatusResponse to the
 * default EventBus. Both methods are synchronized on the repository, which covers building and
 * handing off a request, not its later callback.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import app.call.ApiCallback;
import app.contracts.ReloginResponse;
import app.contracts.BaseResponse;
import app.contracts.StatusResponse;
import app.network.WorkCareerSubmitClient;
import app.requests.LoginCheckRequest;
import app.requests.WorkCareerUpdateRequest;

import jp.co.solnevan.agent.pdt.android.network.service.WorkCareerRestService;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;

public final class WorkCareerRepository {
    public Context context;
    public WorkCareerSubmitClient service;

    /**
     * Posts the StatusResponse it was built with, tagged by requestId, to the default EventBus on
     * completion.
     */
    public static final class WorkCareerCallback extends ApiCallback<StatusResponse> {
        public WorkCareerCallback(BaseResponse baseResponse, long requestId) {
            super(baseResponse, requestId);
        }

        @Override
        public final void onCompleted() {
            EventBus.getDefault().post(this.response);
        }
    }

    public final synchronized void checkLogin(long requestId, String memberKey) {
        LoginCheckRequest loginCheckRequest = new LoginCheckRequest();
        loginCheckRequest.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(this.context));
        loginCheckRequest.memberKey = memberKey;
        WorkCareerSubmitClient workCareerSubmitClient = this.service;
        // FetchResultTask receives the reply. It starts from an empty ReloginResponse.
        FetchResultTask fetchResultTask = new FetchResultTask(new ReloginResponse(), requestId);
        // enqueue returns right away, and the reply reaches FetchResultTask later, outside this
        // synchronized block.
        workCareerSubmitClient.retrofit.create(WorkCareerRestService.class).callLoginCheckApi(loginCheckRequest.appVersion, loginCheckRequest.memberKey).enqueue(fetchResultTask);
    }

    public final synchronized void updateWorkCareer(WorkCareerUpdateRequest workCareerUpdateRequest, long requestId) {
        // Mutates the caller's request by setting its appVersion before it is submitted.
        workCareerUpdateRequest.appVersion = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(this.context));
        this.service.submitWorkCareer(workCareerUpdateRequest, new WorkCareerCallback(new StatusResponse(), requestId));
    }
}
