/*
 * Tracks a list of quiz topics and a cursor into it. It is Serializable, so the whole set can be
 * passed along with its position. The getters and the first and last checks all compare curIndex
 * with the current list size.
 */
package com.pelnoren.student.business.common.model;

import com.lib.base.utils.CheckUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionsBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	private int curIndex = 0;
	private ArrayList<TopicInfoBean> topicInfoBeans = new ArrayList<TopicInfoBean>();

	public QuestionsBean(ArrayList<TopicInfoBean> topicInfoBeans)
	{
		this.topicInfoBeans = topicInfoBeans;
	}

	public int getTopicCount()
	{
		return topicInfoBeans == null ? 0 : topicInfoBeans.size();
	}

	public TopicInfoBean getCurTopic()
	{
		// Returns null instead of throwing when CheckUtils.isAvailable rejects the list and index.
		return CheckUtils.isAvailable(topicInfoBeans, curIndex) ? topicInfoBeans.get(curIndex) : null;
	}

	public boolean showExplain(boolean isShow)
	{
		return isShow;
	}


	public int getCurDBIndex()
	{
		// Unlike getCurTopic this does no check, so it needs a non-empty list with curIndex in
		// range.
		return topicInfoBeans.get(curIndex).getTopicId();
	}

	public int getCurIndex()
	{
		return curIndex;
	}

	/**
	 * Clamps to the range 0 through getTopicCount() - 1. For example, with 5 topics -2 gives 0 and
	 * 9 gives 4, the last topic.
	 */
	public void setCurIndex(int index)
	{
		// With no topics, min gives -1 and max then lifts it to 0.
		this.curIndex = Math.max(0, Math.min(getTopicCount() - 1, index));
	}


	public boolean isFirstTopic()
	{
		return curIndex == 0;
	}

	public boolean isEndTopic()
	{
		return curIndex == getTopicCount() - 1;
	}

	public ArrayList<TopicInfoBean> getTopicInfoBeans()
	{
		return topicInfoBeans;
	}

	public void setTopicInfoBeans(ArrayList<TopicInfoBean> topicInfoBeans)
	{
		this.topicInfoBeans = topicInfoBeans;
	}

	public boolean emptyTopic()
	{
		return topicInfoBeans == null || topicInfoBeans.isEmpty();
	}
}
