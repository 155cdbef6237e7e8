// Stand-in for the "dorderia" SDK's file store under the name its in-app layouts import: storage.BookmarkFeedbackRatingViewModel.
package util;

public class BookmarkFeedbackRatingViewModel extends storage.BookmarkFeedbackRatingViewModel {
    private BookmarkFeedbackRatingViewModel(String packageName) {
        super(packageName);
    }
}
