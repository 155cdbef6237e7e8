/*
 * Submits a work career document asynchronously. submitWorkCareer passes ten request fields
 * positionally to WorkCareerRestService and enqueues the call. The outcome therefore reaches the
 * given WorkCareerCallback rather than a return value.
 */
package app.network;

import app.core.WorkCareerRepository.WorkCareerCallback;
import app.requests.WorkCareerUpdateRequest;

import jp.co.solnevan.agent.pdt.android.network.service.WorkCareerRestService;

import retrofit2.Retrofit;

public final class WorkCareerSubmitClient {

    public final Retrofit retrofit;

    public WorkCareerSubmitClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public void submitWorkCareer(WorkCareerUpdateRequest dto, WorkCareerCallback callback) {
        Retrofit retrofit = this.retrofit;
        // enqueue returns at once; Retrofit later reports the response or the failure to the
        // callback.
        retrofit.create(WorkCareerRestService.class).callWorkCareerSubmitApi(
                dto.appVersion,
                dto.documentId,
                dto.documentName,
                dto.documentTemplate,
                dto.jobHistorySummary,
                dto.experienceAndSkillMap,
                dto.qualificationMap,
                dto.languageStudyMap,
                dto.jobHistoryMap,
                dto.selfPr
        ).enqueue(callback);
    }
}
