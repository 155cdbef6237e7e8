// Stand-in for the avast styled dialogs' base dialog builder (not served): makes the dialog fragment from its arguments and shows it.
package compose;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.avast.android.dialogs.core.BaseDialogFragment;

public abstract class FragmentBuilder {
    public static final int DEFAULT_REQUEST_CODE = -42;

    protected final Context context;
    protected final FragmentManager fragmentManager;
    protected final Class<?> fragmentClass;
    public Fragment targetFragment;
    public int requestCode = DEFAULT_REQUEST_CODE;
    public boolean cancelable = true;
    public boolean cancelableOnTouchOutside = true;
    public String tag = "simple_dialog";

    public FragmentBuilder(Context context, FragmentManager fragmentManager, Class<?> fragmentClass) {
        this.context = context.getApplicationContext();
        this.fragmentManager = fragmentManager;
        this.fragmentClass = fragmentClass;
    }

    public abstract FragmentBuilder self();

    public abstract Bundle createArguments();

    public FragmentBuilder cancelable(boolean value) {
        cancelable = value;
        return self();
    }

    public FragmentBuilder setCancelable(boolean value) {
        return cancelable(value);
    }

    public FragmentBuilder setTag(String value) {
        tag = value;
        return self();
    }

    @SuppressWarnings("deprecation")
    public DialogFragment show() {
        Bundle args = createArguments();
        DialogFragment fragment = (DialogFragment) Fragment.instantiate(context, fragmentClass.getName(), args);
        args.putBoolean(BaseDialogFragment.ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, requestCode);
        } else {
            args.putInt(BaseDialogFragment.ARG_REQUEST_CODE, requestCode);
        }
        fragment.setCancelable(cancelable);
        fragment.show(fragmentManager, tag);
        return fragment;
    }
}
