/*
 * One method serves every notice dialog, which is told apart only by requestCode.
 */
package listener;

/**
 * Told of a click on the negative button of a notice dialog, by request code.
 */
public interface NoticeListener
{
    void onNegativeButtonClicked(int requestCode);
}
