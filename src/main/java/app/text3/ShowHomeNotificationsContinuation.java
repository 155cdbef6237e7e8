/*
 * Holds the suspended state of PostNotificationsPermissionHelper.showHomePostNotifications between
 * resumptions. The L$ and I$ fields keep its locals, label records where it stopped, and result
 * receives the value it resumes with.
 */
package app.text3;

import android.app.Activity;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function0;

@DebugMetadata(c = "jp.co.solnevan.agent.pdt.android.util.PostNotificationsPermissionHelper", f = "PostNotificationsPermissionHelper.kt", l = {31}, m = "showHomePostNotifications")
public final class ShowHomeNotificationsContinuation extends ContinuationImpl {
    public PostNotificationsPermissionHelper L$0;
    public PDTApplication L$1;
    public Activity L$2;
    public Function0 L$3;
    public Function0 L$4;
    public int I$0;
    public Object result;
    public int label;
    public final PostNotificationsPermissionHelper this$0;

    public ShowHomeNotificationsContinuation(PostNotificationsPermissionHelper postNotificationsPermissionHelper, Continuation<? super ShowHomeNotificationsContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = postNotificationsPermissionHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks the next call as a resumption, so
        // showHomePostNotifications continues from the state saved in this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showHomePostNotifications(null, null, 0, null, null, this);
    }
}
