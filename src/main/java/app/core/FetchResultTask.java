package app.core;

import app.api.ApiResultTask;
import app.contracts.BaseResponse;
import app.contracts.ReloginResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the bare response object, so subscribers receive it by its own type.
 */
public final class FetchResultTask extends ApiResultTask<ReloginResponse> {
    public FetchResultTask(BaseResponse response, long timestamp) {
        super(response, timestamp);
    }

    @Override
    public final void dispatch() {
        EventBus.getDefault().post(response);
    }
}
