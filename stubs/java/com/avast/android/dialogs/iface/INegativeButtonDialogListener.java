// Stand-in for the avast styled dialogs (not served): told of a click on a dialog's negative button.
package com.avast.android.dialogs.iface;

public interface INegativeButtonDialogListener {
    void onNegativeButtonClicked(int requestCode);
}
