/*
 * Immutable value object in which each field is final and set once in the constructor. Every
 * getter returns the same reference as its public field.
 */
package question.model;

import cn.selnotia.app.android.model.entity.answer.MaterialData;
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one question with its log id and an optional material; a null material is stored as given.
 */
public final class QuestionDetailEntry {

    @NotNull
    public final SimpleQuestionData question;
    @NotNull
    public final String logId;
    /**
     * Code that uses material, directly or through getMaterial, must check it for null before
     * dereferencing it.
     */
    @Nullable
    public final MaterialData material;

    public QuestionDetailEntry(@NotNull SimpleQuestionData question, @NotNull String logId, @Nullable MaterialData material) {
        this.question = question;
        this.logId = logId;
        this.material = material;
    }

    @NotNull
    public final String getLogId() {
        return this.logId;
    }

    @Nullable
    public final MaterialData getMaterial() {
        return this.material;
    }

    @NotNull
    public final SimpleQuestionData getQuestion() {
        return this.question;
    }
}
