/*
 * Wraps the feature switches in a BaseRespond answer. getViewInfo gives null when the answer
 * carried no viewInfo.
 */
package com.pelnoren.student.business.common.model;

import com.pelnoren.lib.model.respond.BaseRespond;

public class ViewInfoResult extends BaseRespond {

    private ViewInfo viewInfo;

    public ViewInfo getViewInfo() {
        return viewInfo;
    }
}
