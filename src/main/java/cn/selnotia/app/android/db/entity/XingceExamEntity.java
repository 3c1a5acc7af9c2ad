/*
 * Plain getter/setter record for one exam attempt; every field is primitive, so unset values read
 * as 0. Passed to Db, it maps to table t_xingce_exam with columns such as related_id and
 * answered_count, and Db sets the private fields by reflection rather than through the setters.
 */
package cn.selnotia.app.android.db.entity;

/** A started exam of a label and paper (relatedId); status 0 unfinished, 1 finished; times in ms. */
public class XingceExamEntity {
    /**
     * Through Db, an id of 0 is left out on insert so SQLite assigns the next row id, which insert
     * then stores here.
     */
    private long id;
    private long labelId;
    private long relatedId;
    private int status;
    private int questionCount;
    private int answeredCount;
    private long duration;
    private long elapsed;
    /**
     * A primitive float, so Db's create-table step gives it a REAL column, while the long and int
     * fields get INTEGER.
     */
    private float score;
    private long createTime;
    private long finishTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLabelId() {
        return labelId;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getAnsweredCount() {
        return answeredCount;
    }

    public void setAnsweredCount(int answeredCount) {
        this.answeredCount = answeredCount;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }
}
