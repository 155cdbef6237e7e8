/*
 * Shows DatePickerYMDDialogFragment on a bare FragmentActivity with the entered date in a nested
 * params bundle, two button labels and a request code. It then presses the positive button and
 * records what the listener receives. The expected values show that the preset date is what comes
 * back, with month 8 for an entered 08 rather than a zero-based month, along with the caller's
 * request code unchanged.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The birth date of the temporary password issue: the picker opens on the date already
 * entered and hands back year, calendar month and day with the caller's request code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerYMDDialogFragmentTest {

    @Test
    public void chosenDateGoesBackWithTheCalendarMonth() {
        // The plain Application from @Config keeps the app's own startup out of this test.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("ARG_KEY_INPUT_YMD", "1995/08/20");
        Bundle args = new Bundle();
        args.putBundle("params", params);
        args.putString("positiveLabel", "決定");
        args.putString("negativeLabel", "キャンセル");
        args.putInt("request_code", 3);
        DatePickerYMDDialogFragment picker = new DatePickerYMDDialogFragment();
        picker.setArguments(args);
        picker.show(host.getSupportFragmentManager(), "date");
        // Lets the show transaction run so getDialog below returns the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        // A lambda can only capture effectively final locals, so the values are copied into this
        // array.
        int[] received = new int[4];
        // The listener is set after show and before the click, and it is what the positive button
        // reports to.
        picker.listener = (year, month, dayOfMonth, requestCode, which) ->
                System.arraycopy(new int[] {year, month, dayOfMonth, requestCode}, 0, received, 0, 4);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(new int[] {1995, 8, 20, 3}, received);
    }
}
