/*
 * Stores and edits per-question rows of an exam in t_xingce_exam_question through SelnotiaDb.
 * saveQuestions flattens a chapter tree into one row per question, and loadPaperChapters rebuilds
 * a chapter tree from those rows. The update methods change single columns of the one row found by
 * exam id and question code. The class keeps no state of its own.
 */
package examquestion;

import android.content.ContentValues;

import androidx.collection.LongSparseArray;

import cn.selnotia.app.android.db.SelnotiaDb;
import cn.selnotia.app.android.db.entity.XingceExamQuestionEntity;
import cn.selnotia.app.android.model.entity.answer.BaseQuestionData;
import cn.selnotia.app.android.model.entity.answer.ChapterData;
import cn.selnotia.app.android.model.entity.answer.PaperChapter;

import sql.SqlFormat;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExamQuestionDao {

    public static final ExamQuestionDao instance = new ExamQuestionDao();

    /**
     * Rows are collected in memory and written in one insertAll call after the loop; existing rows
     * for the exam are not removed here.
     */
    public void saveQuestions(long examId, @NotNull List<? extends PaperChapter> chapterQuestions) {
        List<XingceExamQuestionEntity> entities = new ArrayList<>();
        for (PaperChapter chapterQuestion : chapterQuestions) {
            ChapterData chapterData = chapterQuestion.getChapter();
            // A chapter without ChapterData is saved with id -1 and a null name, so all such
            // chapters of one exam load back as a single chapter.
            long chapterId = chapterData != null ? chapterData.getChapterId() : -1L;
            String chapterName = chapterData != null ? chapterData.getName() : null;

            List<? extends BaseQuestionData> questionList = chapterQuestion.getQuestions();
            if (questionList == null) continue;
            for (BaseQuestionData questionData : questionList) {
                XingceExamQuestionEntity entity = new XingceExamQuestionEntity();
                entity.setChapterId(chapterId);
                entity.setChapterName(chapterName);
                entity.setCode(questionData.getCode());
                entity.setExamId(examId);
                entity.setStyle(questionData.getStyle());
                entities.add(entity);
            }
        }
        SelnotiaDb.getInstance().getDb().insertAll(entities);
    }

    @NotNull
    public List<XingceExamQuestionEntity> getQuestionEntities(long examId) {
        List<XingceExamQuestionEntity> list = SelnotiaDb.getInstance().getDb()
                .queryList(XingceExamQuestionEntity.class,
                        SqlFormat.build("select * from t_xingce_exam_question where exam_id=?",
                                String.valueOf(examId)));
        // A null result from queryList becomes an empty list, so callers never receive null.
        return list != null ? list : new ArrayList<>();
    }

    public void deleteByExamId(long examId) {
        SelnotiaDb.getInstance().getDb().delete(XingceExamQuestionEntity.class,
                "exam_id=?",
                new String[]{String.valueOf(examId)});
    }

    /**
     * Groups rows by chapter id in the order each id first appears: rows with ids 3, 5, 3 give two
     * chapters, chapter 3 holding the first and third questions and chapter 5 the second.
     */
    @NotNull
    public List<PaperChapter> loadPaperChapters(long examId) {
        List<XingceExamQuestionEntity> list = getQuestionEntities(examId);
        List<PaperChapter> chapters = new ArrayList<>();
        // Lets later rows of an already seen chapter id join its PaperChapter instead of creating
        // a new one.
        LongSparseArray<PaperChapter> cachedChapterMap = new LongSparseArray<>();
        for (XingceExamQuestionEntity q : list) {
            PaperChapter chapter = cachedChapterMap.get(q.getChapterId());
            if (chapter == null) {
                chapter = new PaperChapter();
                chapters.add(chapter);
                cachedChapterMap.put(q.getChapterId(), chapter);
            }
            chapter.setPaperId(examId);
            // ChapterData is rebuilt on every row, so the chapter keeps the name from the last row
            // with that id.
            ChapterData chapterData = new ChapterData();
            chapterData.setChapterId(q.getChapterId());
            chapterData.setName(q.getChapterName());
            chapter.setChapter(chapterData);
            List<BaseQuestionData> questionList = chapter.getQuestions();
            if (questionList == null) {
                questionList = new ArrayList<>();
                chapter.setQuestions(questionList);
            }
            // Only code and style are restored into each question; the answer, status, elapsed,
            // draft and mark columns are not copied here.
            BaseQuestionData questionData = new BaseQuestionData();
            questionData.setCode(q.getCode());
            questionData.setStyle(q.getStyle());
            questionList.add(questionData);
        }
        return chapters;
    }

    @Nullable
    public XingceExamQuestionEntity findQuestion(long examId, @NotNull String questionCode) {
        return SelnotiaDb.getInstance().getDb()
                .queryOne(XingceExamQuestionEntity.class,
                        SqlFormat.build("exam_id=? and code=?",
                                String.valueOf(examId),
                                questionCode));
    }

    public void updateElapsed(long examId, @NotNull String questionCode, long elapsed) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("elapsed", elapsed);
        updateValues(examId, questionCode, contentValues);
    }

    /**
     * Writes answer, status and elapsed together; a null answer is put into the values as null
     * rather than left out.
     */
    public void updateAnswer(long examId, @NotNull String questionCode, @Nullable String answer, int status, long elapsed) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("answer", answer);
        contentValues.put("status", status);
        contentValues.put("elapsed", elapsed);
        updateValues(examId, questionCode, contentValues);
    }

    public void updateDraft(long examId, @NotNull String questionCode, @Nullable String draft) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("draft", draft);
        updateValues(examId, questionCode, contentValues);
    }

    public void updateMark(long examId, @NotNull String questionCode, boolean mark) {
        ContentValues contentValues = new ContentValues();
        // Stored as an integer flag: true becomes 1, false 0.
        contentValues.put("mark", mark ? 1 : 0);
        updateValues(examId, questionCode, contentValues);
    }

    public void deleteAll() {
        // Passes no where clause, so unlike deleteByExamId it is not limited to one exam.
        SelnotiaDb.getInstance().getDb().delete(XingceExamQuestionEntity.class, null, null);
    }

    /**
     * Shared by every update method: only the columns placed in contentValues change, on rows
     * matching both exam id and question code.
     */
    private void updateValues(long examId, String questionCode, ContentValues contentValues) {
        SelnotiaDb.getInstance().getDb().update(XingceExamQuestionEntity.class,
                contentValues,
                "exam_id=? and code=?",
                new String[]{
                        String.valueOf(examId),
                        questionCode
                });
    }
}
