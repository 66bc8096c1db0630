/*
 * Answer carrying the student's study-hour summary in dataResult, next to BaseRespond's result
 * fields.
 */
package com.pelnoren.student.business.common.model.respond;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.student.business.common.model.StudyTimeBean;

public class StudyTimeRespond extends BaseRespond {

    public StudyTimeBean dataResult;
}
