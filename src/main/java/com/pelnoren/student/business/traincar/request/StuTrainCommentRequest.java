/*
 * Builds a request that submits a rating for one session to stuTrainComment.htm, with a loading
 * dialog enabled. Unlike most requests here, it adds no studentId; the session is named only by
 * trainId.
 */
package com.pelnoren.student.business.traincar.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.traincar.respond.StuTrainCommentRespond;
import com.lib.base.app.view.BaseActivity;

public class StuTrainCommentRequest extends SimpleRequest<StuTrainCommentRespond> {

    public StuTrainCommentRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("stuTrainComment.htm"));
        setLoadingDialog(true);
    }

    /**
     * star and comment are sent as given, and each boolean flag is sent as "1" for true or "0" for
     * false. For example, hour=true and vehicle=false send hour "1" and vehicle "0". Calling
     * setParams again replaces every value.
     */
    public void setParams(String trainId, String comment, String star, boolean hour, boolean vehicle, boolean teach, boolean attitude) {
        params.put("trainId", trainId);
        params.put("comment", comment);
        // 星级
        params.put("star", star);
        // 时长0不1是
        params.put("hour", hour ? "1" : "0");
        // 车况
        params.put("vehicle", vehicle ? "1" : "0");
        // 教学
        params.put("teach", teach ? "1" : "0");
        // 态度
        params.put("attitude", attitude ? "1" : "0");
    }
}
