// Stand-in for Play Core tasks (not served), short name kept: OnCompleteListener, a(task) is onComplete.
package p9;

public interface a_2<T> {
    void a(o_2<T> task);
}
