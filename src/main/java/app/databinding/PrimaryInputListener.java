/*
 * Each time onChange runs, copies the text of inputOne into the view model's temp password mail
 * LiveData. The write is skipped when the view model or that LiveData is null.
 */
package app.databinding;

import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassCreateViewModel;

public final class PrimaryInputListener implements androidx.databinding.InverseBindingListener {

    public final OneTimePassCreateBindingImpl value;

    public PrimaryInputListener(OneTimePassCreateBindingImpl value) {
        this.value = value;
    }

    @Override
    public final void onChange() {

        // The text is read before the null checks, so inputOne must be non-null even when no view
        // model is set.
        String str = value.inputOne.getText().toString();

        OneTimePassCreateViewModel viewModel = value.viewModel;

        if (viewModel != null) {

            androidx.lifecycle.MutableLiveData<String> mail = viewModel.getTempPasswordMail();

            if (mail != null) {
                mail.setValue(str);
            }
        }
    }

}
