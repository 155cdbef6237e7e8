/*
 * Binds a 25-slot layout whose views take no bound data, so W0 always returns false and O0 only
 * resets dirtyFlags. The public constructor gets the slot array from V0 with viewIds. The private
 * constructor casts seventeen slots into DetailBinding's constructor, clears slot 0's tag, stores
 * itself on the root and calls T0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;

public final class MailDetailBinding extends DetailBinding {

    // Layout view ids mapped to their binding indices
    public static final SparseIntArray viewIds;

    static {
        // Ids cover slots 1 to 24; slot 0 has no id and is the FrameLayout whose tag the private
        // constructor clears.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.base_card_view, 1);
        viewIds.put(R.id.layout_info, 2);
        viewIds.put(R.id.mail_info_table, 3);
        viewIds.put(R.id.messageFrom, 4);
        viewIds.put(R.id.icon_priority, 5);
        viewIds.put(R.id.messageProcessDay, 6);
        viewIds.put(R.id.mail_detail_delete_button, 7);
        viewIds.put(R.id.layout_info2, 8);
        viewIds.put(R.id.mail_info_table2, 9);
        viewIds.put(R.id.layout_cc, 10);
        viewIds.put(R.id.cc, 11);
        viewIds.put(R.id.layout_attachment, 12);
        viewIds.put(R.id.layout_attachment_list, 13);
        viewIds.put(R.id.layout_message, 14);
        viewIds.put(R.id.layout_message_body, 15);
        viewIds.put(R.id.messageSubject, 16);
        viewIds.put(R.id.message_under_line, 17);
        viewIds.put(R.id.layout_body, 18);
        viewIds.put(R.id.bodyWeb, 19);
        viewIds.put(R.id.bodyPlainText, 20);
        viewIds.put(R.id.layout_attach_bottom_list, 21);
        viewIds.put(R.id.layout_reply, 22);
        viewIds.put(R.id.button_fixed_reply, 23);
        viewIds.put(R.id.button_reply, 24);
    }

    /**
     * Starts with every bit set; the constructor's T0 then narrows it to 0x1, which R0 reports as
     * pending until O0 clears it.
     */
    public long dirtyFlags = -1;

    public MailDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 is the slot count: slot 0 plus the 24 ids in viewIds.
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 25, null, viewIds));
    }

    private MailDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows DetailBinding's parameters, not slot order, so slot 20 comes
        // first and slot 19 second. Slots 1, 2, 3, 9, 14, 15 and 18 are mapped but not kept. Each
        // cast throws ClassCastException if the layout's view at that id has another type, such as
        // TableRow for slots 10 and 12.
        super(bindingComponent, root, (TextView) bindings[20], (WebView) bindings[19], (Button) bindings[23],
                (Button) bindings[24], (TextView) bindings[11], (ImageView) bindings[5],
                (LinearLayout) bindings[21], (TableRow) bindings[12], (LinearLayout) bindings[13],
                (TableRow) bindings[10], (RelativeLayout) bindings[8], (ConstraintLayout) bindings[22],
                (ImageView) bindings[7], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[16],
                (View) bindings[17]);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(tags.BindingTags.dataBinding, this);
        T0();
    }
    @Override
    public final boolean R0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void T0() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void O0() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
