package app.core;

import callback.ApiCallback;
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
    public final void onComplete()
    {
        // Stores the result on the repository before the update event goes out, so listeners that
        // read repository.info see the new data.
        repository.info = data;
        gf.b_2.b().f(new CaInterviewRepository.CaInterviewUpdatedEvent());
    }
}
