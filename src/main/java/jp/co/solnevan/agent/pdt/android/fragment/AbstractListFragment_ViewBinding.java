/*
 * Binds the fragment's mListView to the platform id android.R.id.list under source, failing if
 * that view is absent or not a ListView. unbind nulls the field and refuses a second call.
 */
package jp.co.solnevan.agent.pdt.android.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AbstractListFragment_ViewBinding implements Unbinder {
  public AbstractListFragment target;

  public AbstractListFragment_ViewBinding(AbstractListFragment target, View source) {
    this.target = target;

    target.mListView = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mListView'"), android.R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    AbstractListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
