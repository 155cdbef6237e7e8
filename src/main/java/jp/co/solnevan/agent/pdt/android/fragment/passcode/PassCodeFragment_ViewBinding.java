/*
 * Wires a PassCodeFragment to its inflated layout. The constructor finds each required view under
 * the given root and stores the indicator and text views in the fragment's fields. It also
 * attaches a debounced listener to the cancel button, the digit 0 to 9 buttons and the backspace
 * button, and every one of these listeners forwards to the fragment's onClick. The button views
 * are kept in this object's own fields so that unbind can later detach those listeners. unbind
 * clears the fragment's view fields and this object's references, and a second call throws.
 */
package jp.co.solnevan.agent.pdt.android.fragment.passcode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.passcode.PassCodeInputIndicator;

import butterknife.internal.Utils;

public class PassCodeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  public PassCodeFragment target;

  /**
   * The cancel button view, kept so that unbind can remove its listener. The digit and backspace
   * fields below serve the same purpose.
   */
  public View viewButtonCancel;

  public View viewButton0;

  public View viewButton1;

  public View viewButton2;

  public View viewButton3;

  public View viewButton4;

  public View viewButton5;

  public View viewButton6;

  public View viewButton7;

  public View viewButton8;

  public View viewButton9;

  public View viewButtonBackspace;

  /**
   * source is the root whose descendants are searched. Every lookup here is required, so a layout
   * that lacks any of these ids makes construction fail instead of leaving a field null.
   */
  public PassCodeFragment_ViewBinding(final PassCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView locates the view by id, and castView checks that it has the expected type.
    // The quoted description only shows up in the exception message when either step fails.
    target.mPassCodeInputIndicator = Utils.castView(Utils.findRequiredView(source, R.id.input_indicator, "field 'mPassCodeInputIndicator'"), R.id.input_indicator, "field 'mPassCodeInputIndicator'", PassCodeInputIndicator.class);
    target.mTextPrimary = Utils.castView(Utils.findRequiredView(source, R.id.text_primary, "field 'mTextPrimary'"), R.id.text_primary, "field 'mTextPrimary'", TextView.class);
    target.mTextSecondary = Utils.castView(Utils.findRequiredView(source, R.id.text_secondary, "field 'mTextSecondary'"), R.id.text_secondary, "field 'mTextSecondary'", TextView.class);
    target.mTextCaption = Utils.castView(Utils.findRequiredView(source, R.id.text_caption, "field 'mTextCaption'"), R.id.text_caption, "field 'mTextCaption'", TextView.class);
    // The cancel button is both a fragment field and a click target. One lookup therefore feeds
    // both the cast into mButtonCancel and the listener registration.
    view = Utils.findRequiredView(source, R.id.button_pass_input_cancel, "field 'mButtonCancel' and method 'onClick'");
    target.mButtonCancel = Utils.castView(view, R.id.button_pass_input_cancel, "field 'mButtonCancel'", TextView.class);
    viewButtonCancel = view;
    CancelClickListener clickListener = new CancelClickListener(target);
    view.setOnClickListener(clickListener);
    target.mTextCaution = Utils.castView(Utils.findRequiredView(source, R.id.text_caution, "field 'mTextCaution'"), R.id.text_caution, "field 'mTextCaution'", TextView.class);
    // Digit buttons are bound only for clicks. The fragment gets no field for them, only a
    // separate listener per button, and each listener calls the same onClick.
    view = Utils.findRequiredView(source, R.id.button_pass_input_0, "method 'onClick'");
    viewButton0 = view;
    Digit0ClickListener clickListener2 = new Digit0ClickListener(target);
    view.setOnClickListener(clickListener2);
    view = Utils.findRequiredView(source, R.id.button_pass_input_1, "method 'onClick'");
    viewButton1 = view;
    Digit1ClickListener clickListener3 = new Digit1ClickListener(target);
    view.setOnClickListener(clickListener3);
    view = Utils.findRequiredView(source, R.id.button_pass_input_2, "method 'onClick'");
    viewButton2 = view;
    Digit2ClickListener clickListener4 = new Digit2ClickListener(target);
    view.setOnClickListener(clickListener4);
    view = Utils.findRequiredView(source, R.id.button_pass_input_3, "method 'onClick'");
    viewButton3 = view;
    Digit3ClickListener clickListener5 = new Digit3ClickListener(target);
    view.setOnClickListener(clickListener5);
    view = Utils.findRequiredView(source, R.id.button_pass_input_4, "method 'onClick'");
    viewButton4 = view;
    Digit4ClickListener clickListener6 = new Digit4ClickListener(target);
    view.setOnClickListener(clickListener6);
    view = Utils.findRequiredView(source, R.id.button_pass_input_5, "method 'onClick'");
    viewButton5 = view;
    Digit5ClickListener clickListener7 = new Digit5ClickListener(target);
    view.setOnClickListener(clickListener7);
    view = Utils.findRequiredView(source, R.id.button_pass_input_6, "method 'onClick'");
    viewButton6 = view;
    Digit6ClickListener clickListener8 = new Digit6ClickListener(target);
    view.setOnClickListener(clickListener8);
    view = Utils.findRequiredView(source, R.id.button_pass_input_7, "method 'onClick'");
    viewButton7 = view;
    Digit7ClickListener clickListener9 = new Digit7ClickListener(target);
    view.setOnClickListener(clickListener9);
    view = Utils.findRequiredView(source, R.id.button_pass_input_8, "method 'onClick'");
    viewButton8 = view;
    Digit8ClickListener clickListener10 = new Digit8ClickListener(target);
    view.setOnClickListener(clickListener10);
    view = Utils.findRequiredView(source, R.id.button_pass_input_9, "method 'onClick'");
    viewButton9 = view;
    Digit9ClickListener clickListener11 = new Digit9ClickListener(target);
    view.setOnClickListener(clickListener11);
    // Backspace is bound the same way as the digits, with a listener and no fragment field.
    view = Utils.findRequiredView(source, R.id.button_pass_input_backspace, "method 'onClick'");
    viewButtonBackspace = view;
    BackspaceClickListener clickListener12 = new BackspaceClickListener(target);
    view.setOnClickListener(clickListener12);
  }

  @Override
  public final void unbind() {
    PassCodeFragment target = this.target;
    // A null target means unbind has already run. That happens because the first call nulls the
    // target on the next line, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views it was given in the constructor.
    target.mPassCodeInputIndicator = null;
    target.mTextPrimary = null;
    target.mTextSecondary = null;
    target.mTextCaption = null;
    target.mButtonCancel = null;
    target.mTextCaution = null;

    // Each listener is removed before its view field is nulled, because the stored view is the
    // only handle for calling setOnClickListener. Removing the listener also cuts the link from
    // the view through the listener to the fragment.
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
    viewButton0.setOnClickListener(null);
    viewButton0 = null;
    viewButton1.setOnClickListener(null);
    viewButton1 = null;
    viewButton2.setOnClickListener(null);
    viewButton2 = null;
    viewButton3.setOnClickListener(null);
    viewButton3 = null;
    viewButton4.setOnClickListener(null);
    viewButton4 = null;
    viewButton5.setOnClickListener(null);
    viewButton5 = null;
    viewButton6.setOnClickListener(null);
    viewButton6 = null;
    viewButton7.setOnClickListener(null);
    viewButton7 = null;
    viewButton8.setOnClickListener(null);
    viewButton8 = null;
    viewButton9.setOnClickListener(null);
    viewButton9 = null;
    viewButtonBackspace.setOnClickListener(null);
    viewButtonBackspace = null;
  }
}
