/*
 * A horizontal scroll view that keeps touch gestures from an enclosing ViewPager and passes its
 * new horizontal scroll offset to one observer. The owner sets both the pager and the observer.
 * Without them, it behaves like a plain HorizontalScrollView.
 */
package jp.co.solnevan.agent.pdt.android.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment;

public class ObserverHorizontalScrollView extends HorizontalScrollView {

    /**
     * スクロールを監視させたい側が実装するインターフェース.
     */
    public interface ScrollObserver {

    }

    public ViewPager parentPager;
    public ScrollObserver observeScrollListener;


    public ObserverHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserverHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);
        // Only the new horizontal offset l is passed on. Nothing is reported while no listener is
        // set or the listener is not a JobSearchJobOfferCorpListFragment.
        if (observeScrollListener instanceof JobSearchJobOfferCorpListFragment) {
            ((JobSearchJobOfferCorpListFragment) observeScrollListener).onHorizontalScrollChanged(this, l);
        }
    }

    /**
     * スクロール状態の変化の通知先をセットします。
     *
     * @param observeScrollListener 通知受取先のオブジェクト
     */
    public void setObserveScrollListener(ScrollObserver observeScrollListener) {
        this.observeScrollListener = observeScrollListener;
    }

    /**
     * パラメータを外側のviewPagerに伝播するためのレシーバセット.
     *
     * @param parentPager viewPagerの参照
     */
    public void setParentPager(ViewPager parentPager){
        this.parentPager =parentPager;
    }



    /**
     * Runs for the events of a gesture. The request is repeated each time because a ViewGroup
     * clears the disallow flag when a new gesture starts, and the request also travels up to the
     * pager's own parents.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev){

        if(this.parentPager !=null){
            this.parentPager.requestDisallowInterceptTouchEvent(true);
        }

        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent ev) {

        if(this.parentPager !=null){
            this.parentPager.requestDisallowInterceptTouchEvent(true);
        }

        return super.onTouchEvent(ev);
    }

}
