/*
 * Concrete form of RecommendCellBinding that forwards its seven views to the parent and keeps a
 * one-bit dirty state. No variable is bound, so executeBindings writes no view and only clears the
 * flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.agent.pdt.android.R;

import calvizo.core.view.EllipsizingTextView;

public final class RecommendJobOfferBinding extends RecommendCellBinding {
   public static final SparseIntArray viewsWithIds;
   /**
    * 0 when clean and 1 after invalidateAll; read and written only inside synchronized blocks on
    * this instance.
    */
   public long dirtyFlags;

   static {
      // Keys are layout view ids and values are indexes 1 to 7; the id name money_erea is used as
      // it stands in R.id.
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      ids.put(R.id.corp_name_recommend, 1);
      viewsWithIds.put(R.id.job_heading_recommend, 2);
      viewsWithIds.put(R.id.money_erea, 3);
      viewsWithIds.put(R.id.salary_recommend, 4);
      viewsWithIds.put(R.id.biz_place_icon, 5);
      viewsWithIds.put(R.id.biz_place_recommend, 6);
      viewsWithIds.put(R.id.bookmark_recommend, 7);
   }

   public RecommendJobOfferBinding(Object bindingComponent, View root, ImageView bizPlaceIcon, EllipsizingTextView corpNameRecommend, ImageButton bookmarkRecommend, EllipsizingTextView jobHeadingRecommend, EllipsizingTextView salaryRecommend, LinearLayout moneyArea, TextView bizPlaceRecommend) {
      super(bindingComponent, root, bizPlaceIcon, corpNameRecommend, bookmarkRecommend, jobHeadingRecommend, salaryRecommend, moneyArea, bizPlaceRecommend);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // The lock gives a consistent read of the long flag against concurrent invalidateAll and
      // executeBindings calls.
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

      // The rebind request follows the flag write, so a pass started by it sees pending work.
      this.requestRebind();
   }

   /**
    * Returns false for every input without reading localFieldId, fieldId or object.
    */
   @Override
   public final boolean W0(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
