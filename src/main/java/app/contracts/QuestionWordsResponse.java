/*
 * Holds a question number and its list of words.
 */
package app.contracts;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class QuestionWordsResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    public static final class WordItem implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The reply uses capitalised keys such as "Word", "Qno" and "Words", and these annotations
         * map them onto lower-case Java names.
         */
        @SerializedName("Word")
        public String word;
    }

    @SerializedName("Qno")
    public String qno;

    @SerializedName("Words")
    public List<WordItem> words;
}
