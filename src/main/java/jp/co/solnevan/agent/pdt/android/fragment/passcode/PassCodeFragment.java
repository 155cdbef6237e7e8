/*
 * Runs the passcode screen in one of three roles (unlocking, setting or confirming), picked by the
 * "mode" argument that onAttach reads. Key presses arrive in onClick, which edits the indicator's
 * input list directly. When the list reaches maxPointCount, onClick joins the digits into one
 * string and passes it to every completion listener, this fragment included. onInputComplete then
 * acts by mode: it checks the stored "pass_code" preference when locked, stores a candidate and
 * opens the confirm activity for a result when setting, or saves the candidate when confirming. A
 * successful confirmation comes back through onActivityResult, so the setting screen closes as
 * well.
 */
package jp.co.solnevan.agent.pdt.android.fragment.passcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import app.core.PassCodeLockManager;
import di.AppComponent;
import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.activity.PassCodeSettingConfirmActivity;
import jp.co.solnevan.agent.pdt.android.view.passcode.PassCodeInputIndicator;

/**
 * パスコード入力フラグメント。引数 "mode" (PassCodeMode) により、ロック解除・設定・設定確認のいずれかとして働く。
 */
public class PassCodeFragment extends Fragment implements PassCodeInputIndicator.InputCompleteListener {

    /** 入力画面の用途 */
    public enum PassCodeMode {
        LOCK,
        SETTING,
        SETTING_CONFIRM
    }

    /** ロック画面の「ログアウト」押下を受け取る */
    public interface PassCodeListener {
        void onPassCodeSuccess();
    }

    /** 戻るボタンの処理 */
    public interface BackHandler {
        void handleBack(Activity activity);
    }

    /**
     * Request code that lets onActivityResult pick out the confirm activity's result from any
     * other result delivered to this fragment.
     */
    private static final int REQUEST_SETTING_CONFIRM = 300;

    /**
     * These public view fields are never assigned in this class; onCreateView reads them right
     * after creating the binding object, so they are only usable between onCreateView and the
     * unbind in onDestroyView.
     */
    public PassCodeInputIndicator mPassCodeInputIndicator;
    public TextView mTextPrimary;
    public TextView mTextSecondary;
    public TextView mTextCaption;
    public TextView mButtonCancel;
    public TextView mTextCaution;

    /**
     * Set in onAttach: in LOCK mode the back action sends the whole task to the background, in
     * other modes it finishes the activity; being public, a host may replace it.
     */
    public BackHandler backHandler;

    /**
     * Read once in onAttach; both switches treat any value other than LOCK or SETTING as
     * SETTING_CONFIRM.
     */
    private PassCodeMode mode;
    /**
     * Taken from the "passCodeCandidate" argument and read only by the confirm branch; it is null
     * when the argument is absent, so no entry can match then.
     */
    private String passCodeCandidate;
    private PassCodeLockManager passCodeLockManager;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        final AppComponent component = (AppComponent) ((PDTApplication) context.getApplicationContext()).getApplicationComponent();
        passCodeLockManager = component.passCodeLockManagerProvider.get();
        // requireArguments throws IllegalStateException when no arguments bundle was set, so the
        // fragment must be created with one holding "mode".
        mode = (PassCodeMode) requireArguments().getSerializable("mode");
        passCodeCandidate = requireArguments().getString("passCodeCandidate");
        // ロック中は戻るボタンで解除させず、アプリを背面へ送る
        backHandler = mode == PassCodeMode.LOCK ? activity -> activity.moveTaskToBack(true) : Activity::finish;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_passcode, container, false);
        // Must precede the next lines, which read the view fields this binding is created for.
        unbinder = new PassCodeFragment_ViewBinding(this, view);
        mPassCodeInputIndicator.setOnInputCompleteListener(this);
        // The caution starts hidden and is hidden again on every digit press, so a visible caution
        // lasts only until the next digit.
        mTextCaution.setVisibility(View.INVISIBLE);
        switch (mode) {
            case LOCK:
                mTextPrimary.setText(R.string.passcode_lock_title);
                mTextSecondary.setText(R.string.passcode_lock_description);
                mTextCaption.setText(R.string.passcode_lock_caption);
                mButtonCancel.setText(R.string.passcode_lock_logout);
                break;
            case SETTING:
                mTextPrimary.setText(R.string.passcode_setting_title);
                mTextSecondary.setText(R.string.passcode_setting_description);
                mTextCaption.setText(R.string.passcode_setting_caption);
                mButtonCancel.setText(R.string.passcode_setting_cancel);
                break;
            // The confirm role reuses the setting caption and cancel label, changing only the
            // title and description.
            default:
                mTextPrimary.setText(R.string.passcode_setting_confirm_title);
                mTextSecondary.setText(R.string.passcode_setting_confirm_description);
                mTextCaption.setText(R.string.passcode_setting_caption);
                mButtonCancel.setText(R.string.passcode_setting_cancel);
                break;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * テンキー・削除・キャンセルの押下
     */
    public void onClick(View view) {
        final int id = view.getId();
        final PassCodeInputIndicator indicator = mPassCodeInputIndicator;
        if (id == R.id.button_pass_input_cancel) {
            // In LOCK mode cancel calls the host's onPassCodeSuccess only when the host implements
            // PassCodeListener, otherwise nothing happens; other modes just finish the activity.
            if (mode == PassCodeMode.LOCK) {
                if (getActivity() instanceof PassCodeListener) {
                    ((PassCodeListener) getActivity()).onPassCodeSuccess();
                }
            } else {
                requireActivity().finish();
            }
        } else if (id == R.id.button_pass_input_backspace) {
            // Backspace on an empty input does nothing; otherwise it drops the most recent digit.
            if (!indicator.inputs.isEmpty()) {
                indicator.inputs.removeLast();
                indicator.updateIndicators();
            }
        } else if (indicator.inputs.size() < indicator.maxPointCount) {
            mTextCaution.setVisibility(View.INVISIBLE);
            indicator.inputs.add(digitOf(id));
            indicator.updateIndicators();
            // With maxPointCount 4 and inputs 1, 2, 3, pressing 4 makes the size 4, builds "1234"
            // and notifies each listener; the inputs are not cleared here, which is left to the
            // listener.
            if (indicator.inputs.size() == indicator.maxPointCount) {
                final StringBuilder value = new StringBuilder();
                for (Character c : indicator.inputs) {
                    value.append(c);
                }
                // onCreateView registered this fragment as a listener, so onInputComplete runs
                // inside this loop.
                for (PassCodeInputIndicator.InputCompleteListener listener : indicator.inputCompleteListeners) {
                    listener.onInputComplete(value.toString(), indicator);
                }
            }
        }
    }

    /**
     * Maps a digit button id to its character by its position in the array: the id at index i
     * yields '0' + i, so button_pass_input_7 gives '7'; an unknown id throws
     * IllegalArgumentException.
     */
    private static char digitOf(int id) {
        final int[] ids = {
                R.id.button_pass_input_0, R.id.button_pass_input_1, R.id.button_pass_input_2, R.id.button_pass_input_3,
                R.id.button_pass_input_4, R.id.button_pass_input_5, R.id.button_pass_input_6, R.id.button_pass_input_7,
                R.id.button_pass_input_8, R.id.button_pass_input_9};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return (char) ('0' + i);
            }
        }
        throw new IllegalArgumentException("not a digit button: " + id);
    }

    /**
     * 4桁入力し終えたときの処理
     */
    @Override
    public void onInputComplete(String value, PassCodeInputIndicator view) {
        final Activity activity = requireActivity();
        switch (mode) {
            case LOCK:
                // Compared against the value the confirm branch below saves under the same
                // "pass_code" key.
                final String passCode = passCodeLockManager.sessionStore.getPreferences().getString("pass_code", "");
                if (value.equals(passCode)) {
                    // On a match the required flag is cleared before the activity finishes; on a
                    // mismatch the caution runnable is posted to the caution view's queue and runs
                    // after this call returns.
                    passCodeLockManager.setPassCodeRequired(false);
                    activity.finish();
                } else {
                    mTextCaution.post(new LockMismatchCautionRunnable(mTextCaution, view));
                }
                break;
            case SETTING:
                // A value that isValidPassCode rejects returns here with the digits still in place
                // and no caution shown.
                if (!PassCodeLockManager.isValidPassCode(value)) {
                    return;
                }
                // 確認画面は PassCodeLockManager.passCode から候補を受け取る
                passCodeLockManager.passCode = value;
                startActivityForResult(new Intent(activity, PassCodeSettingConfirmActivity.class), REQUEST_SETTING_CONFIRM);
                // Clearing after starting the confirm activity leaves the indicator empty if the
                // user comes back without confirming.
                view.inputs.clear();
                view.updateIndicators();
                break;
            default:
                if (value.equals(passCodeCandidate)) {
                    // apply() writes the preference in the background, while later reads through
                    // the same preferences see the new value at once.
                    passCodeLockManager.sessionStore.getPreferences().edit().putString("pass_code", value).apply();
                    passCodeLockManager.setPassCodeRequired(false);
                    // The OK result lets the setting screen's onActivityResult close that screen
                    // too.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    mTextCaution.post(new SettingMismatchCautionRunnable(mTextCaution, view));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 確認まで済んだら設定画面も閉じる
        if (requestCode == REQUEST_SETTING_CONFIRM && resultCode == Activity.RESULT_OK) {
            // Passing RESULT_OK on tells whatever opened the setting screen that the passcode was
            // set; any other result, such as a cancelled confirmation, leaves this screen open
            // with the emptied indicator.
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        }
    }
}
