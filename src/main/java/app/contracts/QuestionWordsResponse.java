package app.contracts;

import java.io.Serializable;
import java.util.List;
import q9.b_2;

public final class QuestionWordsResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    public static final class WordItem implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The annotation strings here start with capitals ("Word", "Qno", "Words"), unlike the
         * other responses.
         */
        @b_2("Word")
        public String word;
    }

    @b_2("Qno")
    public String qno;

    @b_2("Words")
    public List<WordItem> words;
}
