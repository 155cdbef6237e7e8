/*
 * Queries two career-sheet statuses, image registration and resume submission. Each builds a
 * Retrofit call from the version code and access token and runs it through ApiCallAdapter with a
 * fresh response object. context must be set before either call, because the version code is read
 * through it.
 */
package app.core;

import android.content.Context;

import app.api.ApiCallAdapter;
import app.network.FolderClient;
import request.ImageListRequest;
import request.ResumeStatusRequest;
import app.contracts.CareerSheetStatusResponse;
import app.contracts.ImageListResponse;
import jp.co.solnevan.agent.pdt.android.network.service.CareerSheetRestService;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;

import retrofit2.Call;

public final class CareerSheetRepository
{

    public final FolderClient serviceFactory;
    public Context context;

    public CareerSheetRepository(FolderClient folderclient)
    {
        serviceFactory = folderclient;
    }

    /**
     * l goes to ApiCallAdapter boxed as a Long; this class reads it nowhere else. The request
     * object exists only to hold the two values passed to the service.
     */
    public final ImageListResponse getImageRegistrationStatus(long l, String s)
    {
        ImageListRequest imagelistrequest = new ImageListRequest();
        imagelistrequest.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context));
        imagelistrequest.accessToken = s;
        Call<ImageListResponse> call = serviceFactory.retrofit.create(CareerSheetRestService.class).callGetImageRegistrationStatusApi(imagelistrequest.versionCode, imagelistrequest.accessToken);
        return (ImageListResponse)new ApiCallAdapter<>(Long.valueOf(l)).execute(call, new ImageListResponse());
    }

    /**
     * Follows the same pattern as getImageRegistrationStatus, against the resume submission
     * service method.
     */
    public final CareerSheetStatusResponse getResumeSubmissionStatus(long l, String s)
    {
        ResumeStatusRequest resumestatusrequest = new ResumeStatusRequest();
        resumestatusrequest.versionCode = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context));
        resumestatusrequest.accessToken = s;
        Call<CareerSheetStatusResponse> call = serviceFactory.retrofit.create(CareerSheetRestService.class).callResumeSubmissionStatusApi(resumestatusrequest.versionCode, resumestatusrequest.accessToken);
        return (CareerSheetStatusResponse)new ApiCallAdapter<>(Long.valueOf(l)).execute(call, new CareerSheetStatusResponse());
    }
}
