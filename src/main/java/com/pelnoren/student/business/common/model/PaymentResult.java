/*
 * Response wrapper holding the Payment records as a list; it is null until filled in.
 */
package com.pelnoren.student.business.common.model;

import com.pelnoren.lib.model.respond.BaseRespond;

import java.util.List;

public class PaymentResult extends BaseRespond {

    private List<Payment> paymentList;

    public List<Payment> getPaymentList() {
        return paymentList;
    }
}
