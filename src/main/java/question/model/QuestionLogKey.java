package question.model;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs a question code with a log id. Neither can change after construction.
 */
public final class QuestionLogKey {

    @NotNull
    public final String questionCode;
    @NotNull
    public final String logId;

    public QuestionLogKey(@NotNull String questionCode, @NotNull String logId) {
        this.questionCode = questionCode;
        this.logId = logId;
    }

    @NotNull
    public final String getLogId() {
        return logId;
    }

    @NotNull
    public final String getQuestionCode() {
        return questionCode;
    }
}
