/*
 * Stand-in for the TextView setters of the data-binding adapters library (androidx.databinding
 * .adapters.TextViewBindingAdapter, not served by the registry), under the name the app's bindings
 * import: text is set only when it differs, so a two-way binding does not loop or move the cursor;
 * setTextWatcher reports each edit to the binding's inverse listener.
 */
package adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

public class BindingAdapters {

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // Only the characters are compared, so Spanned text that differs just in its spans is not
        // set; TextViewBindingAdapter compares Spanned text with equals.
        if (text != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }

    public static void setTextIfChanged(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void setTextValue(TextView view, CharSequence text) {
        setText(view, text);
    }

    /** Calls changed.onChange() after each edit of the view's text; replaces a watcher set before. */
    public static void setTextWatcher(TextView view, final InverseBindingListener changed) {
        TextWatcher previous = (TextWatcher) view.getTag(jp.co.solnevan.agent.pdt.android.R.id.db_text_watcher);
        if (previous != null) {
            view.removeTextChangedListener(previous);
        }
        TextWatcher watcher = null;
        if (changed != null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This fires after the edit, whereas TextViewBindingAdapter calls onChange
                    // from onTextChanged.
                    changed.onChange();
                }
            };
            view.addTextChangedListener(watcher);
        }
        view.setTag(jp.co.solnevan.agent.pdt.android.R.id.db_text_watcher, watcher);
    }
}
