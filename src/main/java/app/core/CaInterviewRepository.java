/*
 * Fetches interview info in two ways. fetchInfoAsync enqueues the call with a CaInterviewCallback,
 * which stores the reply in info and then posts CaInterviewUpdatedEvent. fetchInfo runs the call
 * through ApiCallAdapter and stores the result before returning it. Both read the version code
 * through context, which must be set first.
 */
package app.core;

import android.content.Context;

import app.api.ApiCallAdapter;
import app.network.JobSearchClient;
import request.JobofferRequest;
import app.contracts.InterviewInfo;
import jp.co.solnevan.agent.pdt.android.network.service.CaInterviewGetInfoRestService;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;

import retrofit2.Call;

public final class CaInterviewRepository
{
    /**
     * Marker event with no data; subscribers read the new value from the repository's info field.
     */
    public static final class CaInterviewUpdatedEvent
    {
    }


    public Context context;
    public InterviewInfo info;
    public final JobSearchClient serviceFactory;

    public CaInterviewRepository(JobSearchClient jobsearchclient)
    {
        serviceFactory = jobsearchclient;
    }

    public final synchronized void fetchInfoAsync(String s)
    {
        JobofferRequest jobofferrequest = new JobofferRequest();
        jobofferrequest.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context));
        jobofferrequest.accessToken = s;
        CaInterviewCallback cainterviewcallback = new CaInterviewCallback(this, new InterviewInfo());
        // The service proxy is created from the Retrofit instance on every call. The request
        // object only carries the two values passed as arguments.
        serviceFactory.retrofit.create(CaInterviewGetInfoRestService.class).callCaInterviewGetInfoApi(jobofferrequest.versionCode, jobofferrequest.accessToken).enqueue(cainterviewcallback);
    }

    public final InterviewInfo fetchInfo(String s)
    {
        JobofferRequest jobofferrequest = new JobofferRequest();
        jobofferrequest.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context));
        jobofferrequest.accessToken = s;
        Call<InterviewInfo> call = serviceFactory.retrofit.create(CaInterviewGetInfoRestService.class).callCaInterviewGetInfoApi(jobofferrequest.versionCode, jobofferrequest.accessToken);
        info = (InterviewInfo)new ApiCallAdapter<>().execute(call, new InterviewInfo());
        return info;
    }
}
