/*
 * Each time onChange runs, copies the text of inputTwo into the view model's temp password name
 * LiveData. The write is skipped when the view model or that LiveData is null.
 */
package app.databinding;

import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassCreateViewModel;

public final class SecondaryInputListener implements androidx.databinding.InverseBindingListener {

    public final OneTimePassCreateBindingImpl value;

    public SecondaryInputListener(OneTimePassCreateBindingImpl value) {
        this.value = value;
    }

    @Override
    public final void onChange() {

        // The text is read before the null checks, so inputTwo must be non-null even when no view
        // model is set.
        String text = value.inputTwo.getText().toString();

        OneTimePassCreateViewModel viewModel = value.viewModel;

        if (viewModel != null) {

            androidx.lifecycle.MutableLiveData<String> name = viewModel.getTempPasswordName();

            if (name != null) {
                name.setValue(text);
            }
        }
    }

}
