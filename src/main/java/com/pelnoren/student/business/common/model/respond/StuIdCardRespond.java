/*
 * Answer carrying the student ID card details in stuIdCard, which is null when the server sent
 * none.
 */
package com.pelnoren.student.business.common.model.respond;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.student.business.common.model.StuIdCardBean;

public class StuIdCardRespond extends BaseRespond {

    public StuIdCardBean stuIdCard;
}
