// Stand-in for the avast styled dialogs (not served): told of a click on a dialog's positive button.
package com.avast.android.dialogs.iface;

public interface IPositiveButtonDialogListener {
    void onPositiveButtonClicked(int requestCode);
}
