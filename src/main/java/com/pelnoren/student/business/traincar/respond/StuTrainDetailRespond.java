/*
 * Answer after signing out of a practice. It turns its TrainDetailBean into the result list the
 * sign-out screen shows.
 */
package com.pelnoren.student.business.traincar.respond;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.student.business.common.model.SignUpActionResultVO;
import com.pelnoren.student.business.traincar.bean.TrainDetailBean;

import java.util.ArrayList;

/**
 * 签退后的练车详情
 */
public class StuTrainDetailRespond extends BaseRespond {
    public TrainDetailBean trainDetail;

    /**
     * trainDetail must be non-null.
     */
    public ArrayList<SignUpActionResultVO> toSignUpActionResultVO() {
        // Delegates to TrainDetailBean; with trainDetail null this throws NullPointerException.
        return trainDetail.toSignUpActionResultVO();
    }
}
