package app.core;

import org.greenrobot.eventbus.EventBus;

import app.api.ResponseCallback;
import app.mail.ApiResponseBase;
import app.mail.UnreadMailCountResponse;

public final class NoticeResponseCallback extends ResponseCallback<UnreadMailCountResponse>
{

    public NoticeResponseCallback(ApiResponseBase apiresponsebase, long l)
    {
        super(apiresponsebase, l);
    }

    /**
     * Hands the unread mail count response, unchanged, to gf.b_2.b().f when the call completes.
     */
    @Override
    public final void onCompleted()
    {
        EventBus.getDefault().post(data);
    }
}
