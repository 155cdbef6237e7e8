/*
 * Holds the views of a panel offering to submit documents and tracks one dirty flag for it. The
 * class binds no data, so its lifecycle methods only set, clear and test that flag: invalidateAll
 * raises it and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it.
 * All three touch the flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.solnevan.agent.pdt.android.R;

public final class AppealSubmitDocumentBinding extends ButtonPanelBinding {
   /**
    * Maps each layout view id to an index from 1 to 10; being static, one table serves every
    * instance.
    */
   public static final SparseIntArray viewsWithIds;
   /**
    * Zero means nothing is waiting to be rebound; invalidateAll sets it to 1.
    */
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      ids.put(R.id.close_button, 1);
      viewsWithIds.put(R.id.ic_submit_document, 2);
      viewsWithIds.put(R.id.appeal_to_submit_document_title, 3);
      viewsWithIds.put(R.id.appeal_to_submit_document_message, 4);
      viewsWithIds.put(R.id.button_contents, 5);
      viewsWithIds.put(R.id.button_submit_documents, 6);
      viewsWithIds.put(R.id.button_submit_carrier_sheet, 7);
      viewsWithIds.put(R.id.button_submit_resume, 8);
      viewsWithIds.put(R.id.apply_now_button, 9);
      viewsWithIds.put(R.id.appeal_to_submit_document_sub_message, 10);
   }

   public AppealSubmitDocumentBinding(Object bindingComponent, View root, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, ImageButton imageButton, ImageView imageView, ConstraintLayout layout) {
      super(bindingComponent, root, firstButton, secondButton, thirdButton, fourthButton, imageButton, imageView, layout);
   }

   @Override
   public final void executeBindings() {
      // Clearing the flag is the whole binding pass: no view is written, so after invalidateAll
      // then executeBindings, hasPendingBindings returns false again.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      // requestRebind runs after the lock is released, so the flag already reads 1 when the rebind
      // starts.
      this.requestRebind();
   }

   /**
    * Returns false for any ids and object; none of its arguments are read.
    */
   @Override
   public final boolean W0(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
