/*
 * A mutable holder; position stays 0 until the sender sets it.
 */
package holders;

/**
 * 仕事検索の条件タブで選ばれているタブの位置 (0 検索条件, 1 保存した条件, 2 検索履歴) を知らせるイベント.
 */
public class TabPositionEvent {
    public int position;
}
