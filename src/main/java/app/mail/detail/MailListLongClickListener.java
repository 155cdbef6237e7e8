/*
 * Long-click handler for the mail list: it reads MailListTabsFragment.currentTabIndex and always
 * returns true, which consumes the event.
 */
package app.mail.detail;

import android.view.View;

import jp.co.solnevan.agent.pdt.android.fragment.mail.MailListTabsFragment;

public final class MailListLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View v) {
        int index = MailListTabsFragment.currentTabIndex;
        return true;
    }
}
