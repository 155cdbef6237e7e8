package app.core;

import app.api.ApiResultTask;
import app.contracts.BaseResponse;
import app.contracts.ResultResponse;

import events.EventDispatcher;

/**
 * Posts the bare response object, so subscribers receive it by its own type.
 */
public final class ResponseDispatchTask extends ApiResultTask<ResultResponse> {
    public ResponseDispatchTask(BaseResponse response, long timestamp) {
        super(response, timestamp);
    }

    @Override
    public final void dispatch() {
        EventDispatcher.getInstance().post(response);
    }
}
