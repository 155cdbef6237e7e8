/*
 * Copies the views of an inflated settings row into an ItemViewHolder and clears them again on
 * unbind. Five fields go through Utils.findRequiredViewAsType with a field name for its messages:
 * the two texts, the switch, the version text and the primary-only text. The link icon, the
 * primary text icon and both layouts use plain findViewById, so they are null when the row's
 * layout lacks them. unbind can succeed only once, after which the binding holds no holder.
 */
package jp.co.solnevan.agent.pdt.android.view.settings

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import butterknife.internal.Utils
import butterknife.Unbinder
import jp.co.solnevan.agent.pdt.android.R

/**
 * #SettingListAdapter#ItemViewHolder
 */
class `SettingListAdapter$ItemViewHolder_ViewBinding`(target: SettingListAdapter.ItemViewHolder, view: View) : Unbinder {

    /**
     * This is nullable so that unbind can mark the binding as cleared.
     */
    private var target: SettingListAdapter.ItemViewHolder? = target

    init {
        val target = target
        val view = view
        target.mTextPrimary = Utils.findRequiredViewAsType(view.findViewById(R.id.text_primary), R.id.text_primary, "field 'mTextPrimary'", TextView::class.java)
        target.mTextSecondary = Utils.findRequiredViewAsType(view.findViewById(R.id.text_secondary), R.id.text_secondary, "field 'mTextSecondary'", TextView::class.java)
        target.mSwitchCheckBox = Utils.findRequiredViewAsType(view.findViewById(R.id.switch_checkbox), R.id.switch_checkbox, "field 'mSwitchCheckBox'", SwitchCompat::class.java)
        target.mImageLinkIcon = view.findViewById(R.id.image_link_icon)
        target.mTextVersion = Utils.findRequiredViewAsType(view.findViewById(R.id.text_version), R.id.text_version, "field 'mTextVersion'", TextView::class.java)
        target.mImagePrimaryTextIcon = view.findViewById(R.id.image_primary_text_icon)
        target.mTextPrimaryOnly = Utils.findRequiredViewAsType(view.findViewById(R.id.text_primary_only), R.id.text_primary_only, "field 'mTextPrimaryOnly'", TextView::class.java)
        target.mLayoutPrimaryOnly = view.findViewById(R.id.layout_primary_only)
        target.mLayoutPrimaryAndSecondary = view.findViewById(R.id.layout_primary_and_secondary)
    }

    override fun unbind() {
        // A second unbind throws IllegalStateException instead of silently nulling the fields
        // again.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        // The binding drops its own reference first, then empties each field it filled.
        this.target = null

        target.mTextPrimary = null
        target.mTextSecondary = null
        target.mSwitchCheckBox = null
        target.mImageLinkIcon = null
        target.mTextVersion = null
        target.mImagePrimaryTextIcon = null
        target.mTextPrimaryOnly = null
        target.mLayoutPrimaryOnly = null
        target.mLayoutPrimaryAndSecondary = null
    }
}
