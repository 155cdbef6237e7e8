/*
 * Reads the Serializable stored under ARG_KEY_MEASUREMENT_TYPE from a Bundle. On API 33 (TIRAMISU)
 * and later it uses the class-typed getSerializable; on earlier versions it uses the untyped form.
 */
package app.text3;

import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

import jp.co.solnevan.agent.pdt.android.fragment.dialog.AppealToSubmitDocumentDialogFragment;

public final class MeasurementArgs {
    public static Serializable getMeasurementType(Bundle args) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return args.getSerializable("ARG_KEY_MEASUREMENT_TYPE");
        }
        return args.getSerializable("ARG_KEY_MEASUREMENT_TYPE",
                AppealToSubmitDocumentDialogFragment.AppealDialogType.class);
    }
}
