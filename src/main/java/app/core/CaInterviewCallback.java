package app.core;

import org.greenrobot.eventbus.EventBus;

import app.call.ApiCallback;
import app.contracts.InterviewInfo;

public final class CaInterviewCallback extends ApiCallback<InterviewInfo>
{

    public final CaInterviewRepository repository;

    public CaInterviewCallback(CaInterviewRepository cainterviewrepository, InterviewInfo interviewinfo)
    {
        super(interviewinfo, -1L);
        repository = cainterviewrepository;
    }

    @Override
    public final void onCompleted()
    {
        // Stores the result on the repository before the update event goes out, so listeners that
        // read repository.info see the new response.
        repository.info = response;
        EventBus.getDefault().post(new CaInterviewRepository.CaInterviewUpdatedEvent());
    }
}
