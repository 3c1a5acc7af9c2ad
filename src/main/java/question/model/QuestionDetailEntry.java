package question.model;

import cn.selnotia.app.android.model.entity.answer.MaterialData;
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one question with its log id and an optional material. A null question or log id is
 * rejected at construction, while a null material is stored as given.
 */
public final class QuestionDetailEntry {

    @NotNull
    public final SimpleQuestionData question;
    @NotNull
    public final String logId;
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

    // Default-argument constructor: bit 4 of the mask leaves the material unset.
    public QuestionDetailEntry(SimpleQuestionData question, String logId, MaterialData material, int mask, DefaultConstructorMarker marker) {
        // Mask bits other than 4 keep the passed material, and the marker argument is never read.
        this(question, logId, (mask & 4) != 0 ? null : material);
    }
}
