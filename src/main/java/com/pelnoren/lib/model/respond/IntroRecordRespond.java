/*
 * Response whose dataResult list of IntroRecordBean entries stays null until it is assigned.
 */
package com.pelnoren.lib.model.respond;

import com.pelnoren.lib.model.bean.IntroRecordBean;

import java.util.ArrayList;

/**
 * 介绍行为记录bean
 */
public class IntroRecordRespond extends BaseRespond {

	public ArrayList<IntroRecordBean> dataResult;
}
