package app.core;

import org.greenrobot.eventbus.EventBus;

import app.api.ResponseCallback;
import app.mail.ApiResponseBase;
import app.mail.UnreadMailCountResponse;

public final class NoticeResponseCallback extends ResponseCallback<UnreadMailCountResponse>
{

    public NoticeResponseCallback(ApiResponseBase apiresponsebase, long l)
    {
        super((UnreadMailCountResponse) apiresponsebase, l);
    }

    /**
     * Posts the unread mail count response, unchanged, on the EventBus when the call completes.
     */
    @Override
    public final void onComplete()
    {
        EventBus.getDefault().post(getData());
    }
}
