/*
 * Debounced click listener that passes the clicked view to PassCodeFragment.onClick; the view
 * binding attaches it to the digit 1 button.
 */
package jp.co.solnevan.agent.pdt.android.fragment.passcode;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class Digit1ClickListener extends DebouncingOnClickListener {
  public final PassCodeFragment fragment;

  public Digit1ClickListener(PassCodeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View p0) {
    fragment.onClick(p0);
  }
}
