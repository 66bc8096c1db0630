/*
 * Builds a PaymentResult request to paymentList.htm through UrlUtil; setParams adds the student
 * id, which is the only parameter this request carries.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.student.business.common.model.PaymentResult;
import com.lib.base.app.view.BaseActivity;

public class PaymentDetailRequest extends SimpleRequest<PaymentResult> {

    public PaymentDetailRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("paymentList.htm"));
    }

    public void setParams(String studentId) {
        params.put("studentId", studentId);
    }
}
