/*
 * Response wrapper carrying one Custom record, null until filled in.
 */
package com.pelnoren.student.business.common.model;

import com.pelnoren.lib.model.respond.BaseRespond;

public class CustomInfoResult extends BaseRespond {

    private Custom custom;

    public Custom getCustom() {
        return custom;
    }
}
