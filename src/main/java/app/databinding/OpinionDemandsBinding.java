/*
 * Binds an opinion and demands form with a toolbar, a header, a scrolling text input, a message
 * counter with its maximum length, a send button and two annotations. Like SimpleRelativeBinding,
 * its constructor takes every view as an argument and hands them straight to
 * JobOfferSearchBinding. It does not map ids, tag the root or call invalidateAll. mDirtyFlags
 * therefore starts at Java's default of 0, and hasPendingBindings returns false until
 * invalidateAll sets it to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.job.DetectableSoftKeyLayout;

public final class OpinionDemandsBinding extends JobOfferSearchBinding {
    /**
     * Holds eleven view ids at slots 1 to 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.opinion_demands_header_container, 2);
        sViewsWithIds.put(R.id.opinion_demands_header, 3);
        sViewsWithIds.put(R.id.opinion_demands_scrollview, 4);
        sViewsWithIds.put(R.id.opinion_demands_edittext, 5);
        sViewsWithIds.put(R.id.opinion_demands_counter_container, 6);
        sViewsWithIds.put(R.id.opinion_demands_message_counter, 7);
        sViewsWithIds.put(R.id.opinion_demands_message_max_length, 8);
        sViewsWithIds.put(R.id.opinion_demands_send_button, 9);
        sViewsWithIds.put(R.id.opinion_demands_annotation1, 10);
        sViewsWithIds.put(R.id.opinion_demands_annotation2, 11);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public OpinionDemandsBinding(Object ComponentMarker, View root, TextView opinionDemandsAnnotation1, TextView opinionDemandsAnnotation2, DetectableSoftKeyLayout opinionDemands, LinearLayout opinionDemandsCounterContainer, EditText opinionDemandsEdittext, TextView opinionDemandsHeader, TextView opinionDemandsMessageCounter, ScrollView opinionDemandsScrollview, Button opinionDemandsSendButton, Toolbar toolbar) {
        // Arguments pass through in the same order; the superclass decides where each view is
        // stored.
        super(ComponentMarker, root, opinionDemandsAnnotation1, opinionDemandsAnnotation2, opinionDemands, opinionDemandsCounterContainer, opinionDemandsEdittext, opinionDemandsHeader, opinionDemandsMessageCounter, opinionDemandsScrollview, opinionDemandsSendButton, toolbar);
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            default: 
                return false;
        }
    }
}
