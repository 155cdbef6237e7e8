/*
 * A FlowLayout with only an XML constructor, so it can be inflated from layouts but not built in
 * code from a Context alone.
 */
package jp.co.solnevan.agent.pdt.android.view.job;

import android.content.Context;
import android.util.AttributeSet;

import jp.co.solnevan.agent.pdt.android.view.FlowLayout;

/**
 * Row of a job offer's condition labels (tags the list adapters add), wrapped onto new lines as
 * the width runs out.
 */
public class JobOfferLabelView extends FlowLayout {

    public JobOfferLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
