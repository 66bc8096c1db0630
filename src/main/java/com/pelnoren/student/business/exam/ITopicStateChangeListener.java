/*
 * Callback reporting a question's list position and topic bean once its answer is complete.
 */
package com.pelnoren.student.business.exam;

import com.pelnoren.student.business.common.model.TopicInfoBean;

/**
 * @Discription 当题目的状态改变（如：解析那看，选择答案）时的回调接口
 */
public interface ITopicStateChangeListener {
    public void onAnswerComplete(int position, TopicInfoBean topicInfoBean);
}
