/*
 * Pairs a paper with the user's progress on it for list display, as a mutable bean with a no-arg
 * constructor, getters and setters.
 */
package cn.selnotia.app.android.model.entity.exercise;

import cn.selnotia.app.android.model.entity.answer.BasePaper;

/** A paper in a list; status 0 not started, 1 unfinished, 2 finished. */
public class ExamPaperData {
    private BasePaper paper;
    /**
     * Stored as given with no range check; the 0, 1 and 2 meanings in the class comment are not
     * enforced here.
     */
    private int status;

    public ExamPaperData() {
    }

    public ExamPaperData(BasePaper paper, int status) {
        this.paper = paper;
        this.status = status;
    }

    public BasePaper getPaper() {
        return paper;
    }

    public void setPaper(BasePaper paper) {
        this.paper = paper;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
