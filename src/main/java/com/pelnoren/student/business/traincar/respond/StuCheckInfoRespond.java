/*
 * Answer for the practice now awaiting check-in or confirmation; callers null-check checkInfo.
 */
package com.pelnoren.student.business.traincar.respond;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.student.business.traincar.bean.StuCheckInfoBean;

/**
 * 当前待签到/待确认的练车, 没有时 checkInfo 为空
 */
public class StuCheckInfoRespond extends BaseRespond {
    public StuCheckInfoBean checkInfo;
}
