/*
 * Returns the school's mobile site address in webUrl. Callers check getCode to tell a site that is
 * not opened.
 */
package com.pelnoren.student.business.common.model.respond;

import com.pelnoren.lib.model.respond.BaseRespond;

/**
 * 驾校移动官网地址; code 为 "10020" 表示未开通
 */
public class MySchoolResponse extends BaseRespond {

    private String code;
    public String webUrl;

    public String getCode() {
        return code;
    }
}
