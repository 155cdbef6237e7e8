/*
 * Turns an edit text into a suggestion field. Each focused, non-empty edit sends a numbered query
 * to the suggestion service, and setSuggestResponse later lists the returned words in a popup.
 * requestSequence numbers the requests and drops replies to older ones; it goes back to zero when
 * the user presses done or picks a word. Picking a word writes it through setTextSilently, so no
 * new request follows. setSuggestModel must be called before the first request, and popupEnabled
 * plus a large enough visibleDisplayHeight are needed before the popup can show.
 */
package jp.co.solnevan.agent.pdt.android.view.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.ListPopupWindow;

import app.core.ResultDispatchTask;
import app.core.ResultEventHolder;

import app.contracts.QuestionWordsResponse;

import app.net.StringUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.network.service.SuggestRestService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * サジェスト対応テキストビュー.
 */
public class JobSearchConditionSuggestView extends AppCompatEditText implements AdapterView.OnItemClickListener, TextWatcher,
        TextView.OnEditorActionListener, View.OnFocusChangeListener {

    /** ポップアップウィンドウ. */
    public final ListPopupWindow popupWindow;

    /** リストアダプタ. */
    public ArrayAdapter adapter;
    /** サジェスト候補を表示するかどうかを保持する */
    public boolean popupEnabled;
    /** 画面の高さ指定. */
    public int visibleDisplayHeight = 0;

    /** 画面の高さ差分の指定. */
    public int calcPixel;

    /** テキストは一度変更しても再度リクエストがいかないようにするためのフラグ. */
    public boolean ignoreTextChange = false;

    /** サジェストAPI向けリクエストの連番. */
    public int requestSequence = 0;

    /**
     * Text seen by the last afterTextChanged call. Because it starts empty, an empty field counts
     * as unchanged and sends nothing.
     */
    public String lastQuery = "";

    /**
     * Supplies the Retrofit instance for suggestion requests. afterTextChanged uses it without a
     * null check, so it must be set through setSuggestModel first.
     */
    public ResultEventHolder suggestModel;

    public JobSearchConditionSuggestView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This constructor styles the popup with the platform auto-complete style; the
        // three-argument one uses the caller's defStyleAttr instead.
        this.popupWindow = new ListPopupWindow(context, attrs,  android.R.attr.autoCompleteTextViewStyle);
        this.popupWindow.setOnItemClickListener(this);
        this.popupWindow.setInputMethodMode(0);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The view listens to its own text, editor actions and focus. Setting another editor
        // action or focus listener on it later replaces these handlers.
        this.addTextChangedListener(this);
        this.setOnEditorActionListener(this);
        this.setOnFocusChangeListener(this);
    }

    public JobSearchConditionSuggestView(Context context,
                                         AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.popupWindow = new ListPopupWindow(context, attrs,  defStyleAttr);
        this.popupWindow.setOnItemClickListener(this);
        this.popupWindow.setInputMethodMode(0);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.addTextChangedListener(this);
        this.setOnEditorActionListener(this);
        this.setOnFocusChangeListener(this);
    }

    /**
     * Increments before returning, so the first request after construction or after a reset to
     * zero is numbered 1.
     */
    private int getSequenceNo() {
        requestSequence++;
        return requestSequence;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Repeated calls with unchanged text stop here. lastQuery is updated before the
        // silent-text and focus checks, so text set through setTextSilently also becomes the new
        // baseline.
        if(StringUtils.equals(lastQuery, s.toString())){
            return;
        }
        lastQuery = s.toString();
        // Any open list belongs to the old text, so it is closed on every real change, even when
        // no new request is sent.
        this.dismissPopup();
        if(this.ignoreTextChange) {
            return;
        }
        if(!this.hasFocus()) {
            return;
        }

        if(StringUtils.isEmpty(s.toString())) {
            return;
        }

        final String q = s.toString();
        // requestSequence now holds the newest query's number. For example, typing a then ab sends
        // 1 then 2, and a reply for 1 arriving afterwards is rejected in setSuggestResponse.
        final int qno = getSequenceNo();
        // サジェストに与えるタグは「すべて」固定に
        final JSONArray tags = new JSONArray();
        tags.put("all");

        String param = "";
        if(!StringUtils.isEmpty(q)) {

            // A JSONException is ignored, so param stays empty and the request is still sent with
            // that empty body.
            try {
                final JSONObject requestObject = new JSONObject();
                requestObject.put("SgKey", "pdt");
                requestObject.put("Qno", qno);
                requestObject.put("Q", q);
                requestObject.put("N", 10);
                requestObject.put("Tags", tags);
                param = requestObject.toString();
            } catch (JSONException e) {
            }
        }

        // setSuggestResponse accepts only replies whose timestamp equals 1000, the same number
        // handed to the task here.
        final ResultDispatchTask callback = new ResultDispatchTask(new QuestionWordsResponse(), 1000L);
        this.suggestModel.api.retrofit.create(SuggestRestService.class).callSuggestApi(param).enqueue(callback);
    }



    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public final void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * setText runs the text watchers synchronously, so afterTextChanged sees the flag set and
     * sends no request. The flag is cleared right after.
     */
    public final void setTextSilently(String s) {
        this.ignoreTextChange = true;
        this.setText(s);
        this.ignoreTextChange = false;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if(actionId == EditorInfo.IME_ACTION_DONE) {
            dismissPopup();
            final InputMethodManager inputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
            }
            this.clearFocus();
            // Issued numbers start at 1, so resetting to zero makes any reply still in flight
            // mismatch and be ignored.
            requestSequence = 0;
        }
        return false;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Reacts only to this view losing focus. Gaining focus shows nothing until a later text
        // change gets a reply.
        if(this.equals(v)) {
            if(!hasFocus) {
                dismissPopup();
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The clicked row's string is written silently, so it becomes lastQuery without sending
        // another request. The keyboard and focus are then dropped, as for the done action.
        final String value = (String) adapter.getItem(position);
        this.setTextSilently(value);

        final InputMethodManager inputMethodManager = (InputMethodManager)
                this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
        this.clearFocus();
        requestSequence = 0;
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // The popup is closed on the back key's down event, before the input method sees it. super
        // still runs, so normal back handling goes on.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                dismissPopup();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int after) {}

    public void setAnchorView(View anchorView){
         popupWindow.setAnchorView(anchorView);
    }

    public void setSuggestResponse(ResultEventHolder.ResultEvent event) {
        if (event.response == null || event.response.words == null) {
            return;
        }

        if (event.response.timestamp != 1000l) {
            return;
        }

        // qno arrives as a string; Integer.parseInt throws NumberFormatException if it is not a
        // plain integer.
        final int qno = Integer.parseInt(event.response.qno);

        if (this.requestSequence != qno) {
            // 最新のリクエストではないのでスキップ
            return;
        }

        final List<String> suggestList = new ArrayList<>();
        for (QuestionWordsResponse.WordItem item : event.response.words) {
            suggestList.add(item.word);
        }

        // An empty word list closes the popup but keeps the previous adapter.
        if (suggestList.isEmpty()) {
            dismissPopup();
        } else {
            adapter = new ArrayAdapter<>(getContext(), R.layout.view_jobsearch_condition_suggest_item, suggestList);
            popupWindow.setAdapter(adapter);

            final int listSize = suggestList.size();

            if (popupEnabled && !StringUtils.isEmpty(this.getText())) {

                // Space left below this view. Example: a visible height of 1800, a bottom of 600
                // and calcPixel 200 leave 1000 pixels. With 100-pixel rows, 8 words (800) fit and
                // the popup wraps its content, while 12 words (1200) cap it at 1000 and the list
                // scrolls. While visibleDisplayHeight is still 0, the value is negative and
                // nothing is shown.
                final int resultHeight = visibleDisplayHeight - getBottom() - calcPixel;
                if (resultHeight > 0) {
                    final int itemHeight = getResources().getDimensionPixelSize(R.dimen.suggest_item_height);
                    if (itemHeight * listSize < resultHeight) {
                        // CHECKSTYLE:OFF
                        this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        // CHECKSTYLE:ON
                    } else {
                        // CHECKSTYLE:OFF
                        this.popupWindow.setHeight(resultHeight);
                        // CHECKSTYLE:ON
                    }
                    popupWindow.show();
                    // The list view is checked for null before use. Its scrollbar is then kept
                    // from fading, so a height-capped list shows that it scrolls.
                    if (this.popupWindow.getListView() != null) {
                        this.popupWindow.getListView().setScrollbarFadingEnabled(false);
                    }
                }
            }
        }
    }

    public void setVisibleDisplayHeight(int visibleDisplayHeight) {
        this.visibleDisplayHeight = visibleDisplayHeight;
    }

    public void setCalcPixel(int calcPixel) {
        this.calcPixel = calcPixel;
    }

    public void setSuggestModel(ResultEventHolder event) { this.suggestModel = event; }
}
