/*
 * ApiCallback for a ResultResponse call. onCompleted posts the stored response object, unwrapped,
 * to the default EventBus, which delivers it by its runtime type.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import app.call.ApiCallback;
import app.contracts.BaseResponse;
import app.contracts.ResultResponse;


public final class ResponseDispatchTask extends ApiCallback<ResultResponse> {
    public ResponseDispatchTask(BaseResponse response, long timestamp) {
        super(response, timestamp);
    }

    @Override
    public final void onCompleted() {
        EventBus.getDefault().post(response);
    }
}
