package com.pelnoren.student.business.common.model;

import com.pelnoren.lib.model.respond.BaseRespond;

/**
 * 只带返回码的学员操作结果(如提交投诉)
 */
public class StudentResult extends BaseRespond {
}
