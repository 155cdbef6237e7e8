/*
 * View model for the mail list tab. Each request reads the model, access token and message strings
 * from the context on the calling thread. It then runs the network call on a single background
 * thread and posts the result to the main thread, where the result is pushed into a shared flow.
 * Results arrive in the order the requests were made, because the executor runs one task at a
 * time.
 */
package app.mail.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.MailModel;
import app.mail.MailBookmarkResponseDto;
import app.mail.MailDeleteResponseDto;
import app.mail.MailListResponseDto;
import app.mail.request.MailDeleteRequestDto;
import di.AppComponent;
import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Each public field holds the same object as its mutable counterpart, assigned in the constructor.
 * Both names reach one instance.
 * メール一覧タブの取得・削除・ブックマーク更新. 通信は別スレッドで行い, 結果は主スレッドで流れに載せる.
 */
public final class EventViewModel extends ViewModel {
    /**
     * No replay and no buffer: emit suspends until every current collector takes the value, and
     * tryEmit succeeds only when nobody is collecting.
     */
    public final MutableSharedFlow mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow events;
    public final MutableSharedFlow mutableRefresh = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow refresh;
    public final MutableSharedFlow mutableSearch = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow search;

    /** 一覧取得結果 */
    public final MutableSharedFlow<MailModel.GetMailListResponseData> mailListFlow = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.SUSPEND);
    /** 削除失敗 */
    public final MutableSharedFlow<MailModel.MailDeleteResponseData> mailDeleteErrorFlow = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.SUSPEND);
    /** ブックマーク更新結果 */
    public final MutableSharedFlow<MailModel.UpdateBookmarkResponseData> updates = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.SUSPEND);

    /**
     * Page size passed to every list fetch.
     */
    private static final int FETCH_COUNT = 20;
    /**
     * One worker thread, so network calls run one at a time in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Results are posted here so that the flows are fed on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public EventViewModel() {
        super();
        this.events = this.mutableEvents;
        this.refresh = this.mutableRefresh;
        this.search = this.mutableSearch;
    }

    private static AppComponent component(Context context) {
        // Reaches the dependency graph through the application object. The context's application
        // must be that application class, or the cast throws.
        return (AppComponent) ((PDTApplication) context.getApplicationContext()).applicationComponent;
    }

    private static String token(Context context) {
        return component(context).accessTokenStoreProvider.get().getAccessToken();
    }

    /** 一覧の page ページ目を取得する. tag は応答の mTagReload に載る. */
    public void getMailList(int page, Context context, String findTarget, String sortCondition, String tag) {
        // The model and token are read here, on the calling thread, so the background task never
        // touches the context.
        final MailModel model = component(context).mailModelProvider.get();
        final String token = token(context);
        executor.execute(() -> {
            // Each call requests FETCH_COUNT (20) mails for the given page, filtered by findTarget
            // and ordered by sortCondition.
            MailListResponseDto dto = model.getMailList(token, page, FETCH_COUNT, findTarget, sortCondition);
            dto.setMTagReload(tag);
            // tryEmit runs on the main thread. With no replay, a result emitted while nothing
            // collects is dropped. The 16 extra buffer slots let it succeed without suspending
            // unless a collector is already 16 values behind.
            mainHandler.post(() -> mailListFlow.tryEmit(new MailModel.GetMailListResponseData(dto, findTarget)));
        });
    }

    /** メールを削除する. 失敗は mailDeleteErrorFlow に流れる. */
    public void deleteTargetMail(Context context, String messageId, boolean isEditMode) {
        final MailModel model = component(context).mailModelProvider.get();
        final MailDeleteRequestDto request = new MailDeleteRequestDto(token(context), messageId);
        // The fallback error text is resolved now, while still on the calling thread.
        final String defaultMessage = context.getString(R.string.message_api_default_error_internal);
        executor.execute(() -> {
            MailDeleteResponseDto dto = model.deleteMail(request);
            // Only failures are published; a successful delete emits nothing.
            if (!app.api.ResponseMessages.INSTANCE.isSuccess(dto)) {
                mainHandler.post(() -> mailDeleteErrorFlow.tryEmit(
                        new MailModel.MailDeleteResponseData(request, dto, defaultMessage, isEditMode)));
            }
        });
    }

    /** ブックマークを更新する. */
    public void updateBookmark(Context context, String messageId, String bookmarkFlag) {
        final MailModel model = component(context).mailModelProvider.get();
        final String token = token(context);
        final String defaultMessage = context.getString(R.string.message_api_default_error_internal);
        executor.execute(() -> {
            MailBookmarkResponseDto dto = model.updateBookmark(token, messageId, bookmarkFlag);
            // The requested flag travels with the response, so collectors know which state was
            // asked for.
            mainHandler.post(() -> updates.tryEmit(new MailModel.UpdateBookmarkResponseData(dto, defaultMessage, bookmarkFlag)));
        });
    }

    /** 未読メール数を 1 減らす. */
    public void setStoredUnreadMailCountDown(Context context) {
        // Runs directly on the calling thread, not on the executor.
        component(context).mailModelProvider.get().countDownUnreadMail();
    }

    @Override
    protected void onCleared() {
        // Tasks already queued still run; any execute call after this throws
        // RejectedExecutionException.
        executor.shutdown();
    }

    /** メール削除の応答 (mailDeleteErrorFlow の別名) */
    public MutableSharedFlow<MailModel.MailDeleteResponseData> getState() {
        // Returns the very same flow object, so collecting either name sees the same failures.
        return mailDeleteErrorFlow;
    }
}
