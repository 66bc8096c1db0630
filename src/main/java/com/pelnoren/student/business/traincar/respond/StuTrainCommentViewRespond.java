/*
 * Answer showing one practice's details and its rating. The nested TrainCommentBean repeats the
 * share fields, so an existing rating can be shared again.
 */
package com.pelnoren.student.business.traincar.respond;

import com.pelnoren.lib.model.respond.BaseRespond;
import com.pelnoren.student.business.traincar.bean.TrainDetailBean;

/**
 * 练车详情和已有的评价(未评价时 trainComment 为空)
 */
public class StuTrainCommentViewRespond extends BaseRespond {
    public TrainDetailBean trainDetail;
    public TrainCommentBean trainComment;

    /**
     * Static nested, so Gson-style deserializers can build it without an outer instance; star is a
     * string.
     */
    public static class TrainCommentBean {
        public String star;//评分星级
        public String appShareType;
        public String appShareUrl;
    }
}
