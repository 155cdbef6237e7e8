/*
 * Runnable that, when run, either selects a tab in a JobSearchConditionTabsFragment's TabLayout or
 * posts a ToastMessage on the default EventBus; kind picks the branch, and payload and index are
 * reused with a different meaning in each branch.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import app.snackbar.ToastMessage;

import app.net.StringUtils;

/**
 * JobSearchConditionTabsFragment のタブ選択、またはメッセージイベントの投稿を後から実行する Runnable。
 */
public final class DeferredTabAction implements Runnable {

  /** 分岐種別。0=タブ選択、それ以外=メッセージイベント投稿。 */
  public final int kind;

  /** kind 0 のとき対象 JobSearchConditionTabsFragment、それ以外のとき message 文字列。 */
  public final Object payload;

  /** kind 0 のタブインデックス、それ以外のときメッセージイベントの duration。 */
  public final int index;

  /**
   * Argument order differs from field order: index comes first and kind second, so swapping them
   * silently runs the other branch.
   */
  public DeferredTabAction(int index, int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
    this.index = index;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        JobSearchConditionTabsFragment fragment = (JobSearchConditionTabsFragment) payload;
        int position = index;
        TabLayout.Tab tabAt = fragment.mTabLayout.getTabAt(position);
        // getTabAt returns null for a position outside the tab range, so an out-of-range index
        // does nothing instead of throwing.
        if (tabAt != null) {
          tabAt.select();
        }
        break;
      }
      case 1:
      default: {
        String message = (String) payload;
        // A null or empty message posts nothing; index is passed through unchanged as the toast
        // duration.
        if (message != null && StringUtils.isNotEmpty(message)) {
          EventBus dispatcher = EventBus.getDefault();
          ToastMessage toastMessage = new ToastMessage();
          toastMessage.message = message;
          toastMessage.duration = index;
          dispatcher.post(toastMessage);
        }
        break;
      }
    }
  }
}
