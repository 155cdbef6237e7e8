/*
 * Holds a ResponseHolder client and defines ResultEvent, the carrier that ResultDispatchTask posts
 * to the EventBus for a QuestionWordsResponse.
 */
package app.core;

import app.contracts.QuestionWordsResponse;
import app.network.ResponseHolder;

public final class ResultEventHolder {
    public final ResponseHolder api;

    public ResultEventHolder(ResponseHolder api) {
        this.api = api;
    }

    public static final class ResultEvent {
        public final QuestionWordsResponse response;

        public ResultEvent(QuestionWordsResponse response) {
            this.response = response;
        }
    }
}
