/*
 * Tracks one exam question by its id, with four option flags and an outcome. Right and wrong are
 * kept mutually exclusive by their setters.
 */
package com.pelnoren.student.business.common.model;

import java.io.Serializable;

/**
 * 一道考题的作答状态。题目内容在题库表 exam 中, 按 topicId (列 Id) 读取; 这里只记选了哪些选项
 * 和答对、答错。Serializable: 练习进度和收藏都存进 SPUtil, 也随 Intent 传递。
 */
public class TopicInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Final identity of the question; the bean is rebuilt rather than re-pointed to change it.
     */
    private final int topicId;
    /**
     * 选项 A~D 的选中标志, 1 为选中
     */
    private final int[] checkOption = new int[4];
    /**
     * At most one of answerRight and answerError is true after any setter call; both false means
     * not answered.
     */
    private boolean answerRight;
    private boolean answerError;

    public TopicInfoBean(int topicId) {
        this.topicId = topicId;
    }

    public int getTopicId() {
        return topicId;
    }

    /**
     * Returns the live array rather than a copy, so writing to it changes this bean's selection.
     */
    public int[] getCheckOption() {
        return checkOption;
    }

    /**
     * option is an index 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
     */
    public boolean isChecked(int option) {
        return checkOption[option] == 1;
    }

    public void setChecked(int option, boolean checked) {
        checkOption[option] = checked ? 1 : 0;
    }

    /**
     * 尚未作答(既没答对也没答错)
     */
    public boolean isUnselected() {
        return !answerRight && !answerError;
    }

    public boolean isAnswerRight() {
        return answerRight;
    }

    /**
     * Passing true clears answerError, so after setAnswerError(true) then setAnswerRight(true) the
     * bean is right only. Passing false leaves answerError untouched.
     */
    public void setAnswerRight(boolean answerRight) {
        this.answerRight = answerRight;
        if (answerRight) {
            answerError = false;
        }
    }

    public boolean isAnswerError() {
        return answerError;
    }

    /**
     * Mirror of setAnswerRight: true clears answerRight, false changes only this flag.
     */
    public void setAnswerError(boolean answerError) {
        this.answerError = answerError;
        if (answerError) {
            answerRight = false;
        }
    }
}
