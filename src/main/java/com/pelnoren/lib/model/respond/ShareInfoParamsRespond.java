/*
 * Response whose dataResult holds a single ShareInfoParamsBean, null until filled.
 */
package com.pelnoren.lib.model.respond;

import com.pelnoren.lib.model.bean.ShareInfoParamsBean;

public class ShareInfoParamsRespond extends BaseRespond {
    public ShareInfoParamsBean dataResult;
}
