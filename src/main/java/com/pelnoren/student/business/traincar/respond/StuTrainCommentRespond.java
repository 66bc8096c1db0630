/*
 * Answer to a submitted practice rating, with the share type, link and coach ids used to share the
 * coach.
 */
package com.pelnoren.student.business.traincar.respond;

import com.pelnoren.lib.model.respond.BaseRespond;

/**
 * 提交评价的应答, 带回分享好教练所需的信息
 */
public class StuTrainCommentRespond extends BaseRespond {
    public String appShareType;
    public String appShareUrl;
    public String coachId;
    public String coachAesId;
}
