/*
 * Copies three LiveData values from OneTimePassCreateViewModel (name, birth date and mail) into
 * the form's views and attaches two text listeners. Change notices reach W0 by slot number, and
 * each one sets one dirty bit. setViewModel sets bit 8, and T0 resets everything to bit 16. O0
 * reads and clears the bits under the lock, registers the LiveData it reads, then writes only the
 * views its bits cover. A value is therefore shown only after the first pass that runs with the
 * model set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassCreateViewModel;

/**
 * Binds the one-time pass form to OneTimePassCreateViewModel. Dirty bits: 1 name, 2 birth date, 4
 * mail, 8 view model, 16 full rebind requested by T0.
 */
public final class OneTimePassCreateBindingImpl extends OneTimePassCreateBinding {

    /**
     * Maps three view ids to binding slots 4, 5 and 6.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.toolbar, 4);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.one_time_pass_register, 5);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.temp_pw_issue_button, 6);
    }

    /**
     * Attached to inputOne only on a pass with bit 16. Assigning this field sets no bit, so a new
     * listener takes effect after the next T0.
     */
    public PrimaryInputListener primaryListener;
    /**
     * The same rule applies for inputTwo.
     */
    public SecondaryInputListener secondaryListener;
    /**
     * Holds the pending bits. Every read and write is synchronized on this, and O0 clears them.
     */
    public long mDirtyFlags;

    /**
     * Only forwards the views. The flags stay 0, so nothing is bound until T0 or setViewModel
     * marks a pass.
     */
    public OneTimePassCreateBindingImpl(
            Object p0,
            View p1,
            LinearLayout oneTimePassLayout,
            TextView descriptionText,
            TextView resultText,
            Button submitButton,
            EditText inputMail,
            EditText inputName,
            Toolbar toolbar) {
        super(p0, p1, oneTimePassLayout, descriptionText, resultText, submitButton, inputMail, inputName, toolbar);
    }

    /**
     * Worked case: a mail change sets 4. Then 4&28 is nonzero, so only the mail LiveData is read
     * and inputOne is updated. Meanwhile 4&25, 4&26 and 4&16 are zero, so the name, the birth date
     * and the watchers are left as they were.
     */
    @Override
    public final void O0() {
        long dirtyFlags;

        // Flags are read and cleared under the lock, and the binding work runs outside it. A
        // change raised during the pass sets a fresh bit, so the next pass picks it up instead of
        // losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String nameText = null;
        String birthDateText = null;
        String mailText = null;

        // Read once into a local, so the whole pass uses one model even if setViewModel runs
        // meanwhile; that call sets bit 8 for the next pass.
        OneTimePassCreateViewModel model = viewModel;

        // 31 is every bit (1|2|4|8|16), so a pass with no flags set reads nothing from the model.
        if ((dirtyFlags & 31L) != 0) {

            // 25 = 1|8|16. The name is reread when it changed, when the model was replaced or on a
            // full rebind.
            if ((dirtyFlags & 25L) != 0) {
                androidx.lifecycle.MutableLiveData<String> nameData;
                if (model != null) {
                    nameData = model.getTempPasswordName();
                } else {
                    nameData = null;
                }
                // Slot 0 here is the index that W0 routes to handleTempPasswordName. The call is
                // made even when nameData is null.
                updateLiveDataRegistration(0, nameData);

                // A null model or null LiveData leaves nameText null, and that null is what gets
                // written to inputTwo below.
                if (nameData != null) {
                    nameText = nameData.getValue();
                }
            }

            // 26 = 2|8|16. The birth date is reread on its own change, a model change or a full
            // rebind.
            if ((dirtyFlags & 26L) != 0) {
                androidx.lifecycle.LiveData birthDateData;
                if (model != null) {
                    birthDateData = model.getBirthDateText();
                } else {
                    birthDateData = null;
                }
                // Slot 1 is routed by W0 to handleBirthDateText.
                updateLiveDataRegistration(1, birthDateData);

                if (birthDateData != null) {
                    // The raw LiveData value is cast to String, so a value of any other type
                    // throws ClassCastException here.
                    birthDateText = (String) birthDateData.getValue();
                }
            }

            // 28 = 4|8|16. The mail is reread on its own change, a model change or a full rebind.
            if ((dirtyFlags & 28L) != 0) {
                androidx.lifecycle.MutableLiveData<String> mailData;
                if (model != null) {
                    mailData = model.getTempPasswordMail();
                } else {
                    mailData = null;
                }
                // Slot 2 is routed by W0 to handleTempPasswordMail.
                updateLiveDataRegistration(2, mailData);

                if (mailData != null) {
                    mailText = mailData.getValue();
                }
            }
        }

        // The birth date goes to descriptionText, a display view, not to one of the inputs.
        if ((dirtyFlags & 26L) != 0) {

            BindingAdapters.setTextIfChanged(descriptionText, birthDateText);
        }

        // The mail text goes to inputOne, the view that primaryListener watches.
        if ((dirtyFlags & 28L) != 0) {

            BindingAdapters.setTextIfChanged(inputOne, mailText);
        }

        // Only T0 sets bit 16, so the text watchers are attached on a full rebind, not on every
        // data change.
        if ((dirtyFlags & 16L) != 0) {

            BindingAdapters.setTextWatcher(inputOne, primaryListener);
            BindingAdapters.setTextWatcher(inputTwo, secondaryListener);
        }

        if ((dirtyFlags & 25L) != 0) {

            BindingAdapters.setTextIfChanged(inputTwo, nameText);
        }
    }

    /**
     * Returns true while any bit is pending, including the 16 left by T0.
     */
    @Override
    public final boolean R0() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * This assigns rather than ORs, so pending bits are replaced by 16. Every mask above includes
     * 16, so the next pass rebinds everything.
     */
    @Override
    public final void T0() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        Y0();
    }

    /**
     * p0 is the slot given to updateLiveDataRegistration: 0 name, 1 birth date, 2 mail. Any other slot returns false.
     */
    @Override
    public final boolean W0(int p0, int p1, Object p2) {
        // The casts assume each slot holds the LiveData type registered for it in O0.
        switch (p0) {
            case 2:
                return handleTempPasswordMail((androidx.lifecycle.MutableLiveData) p2, p1);

            case 1:
                return handleBirthDateText((LiveData) p2, p1);

            case 0:
                return handleTempPasswordName((androidx.lifecycle.MutableLiveData) p2, p1);

        }

        return false;
    }

    /**
     * Bit 8 is in every data mask, so a new model causes all three values to be reread.
     */
    @Override
    public final void setViewModel(OneTimePassCreateViewModel dummy) {
        // The field is written before bit 8 is set, so any pass that sees bit 8 also sees the new
        // model.
        this.viewModel = dummy;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(8);
        Y0();
    }

    /**
     * Only p1 == 0 marks the name dirty and returns true. Any other p1 is ignored.
     */
    private boolean handleTempPasswordName(androidx.lifecycle.MutableLiveData data, int p1) {
        boolean flag = true;
        if (p1 == 0) {
            // Marks under the same lock O0 uses to read and clear. The bit is either in the
            // running pass's snapshot or left for the next pass.
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Same as handleTempPasswordName, but marks bit 2.
     */
    private boolean handleBirthDateText(LiveData data, int p1) {
        boolean flag = true;
        if (p1 == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Same again for the mail, with bit 4.
     */
    private boolean handleTempPasswordMail(androidx.lifecycle.MutableLiveData data, int p1) {
        boolean flag = true;
        if (p1 == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
        } else {
            flag = false;
        }
        return flag;
    }

}
