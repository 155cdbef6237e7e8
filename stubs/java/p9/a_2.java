// Stand-in for Play Core tasks (served with review 2.0.2, which needs the Play Store app the host lacks; kept with the review stand-in), short name kept: OnCompleteListener, a(task) is onComplete.
package p9;

public interface a_2<T> {
    void a(com.google.android.play.core.tasks.Task<T> task);
}
