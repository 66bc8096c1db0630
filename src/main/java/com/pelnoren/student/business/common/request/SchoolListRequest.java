/*
 * Fetches a SchoolListBean from getSchools.htm, sending the position from StudentAPP when one is
 * known.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.SchoolListBean;
import com.lib.base.app.view.BaseActivity;

public class SchoolListRequest extends SimpleRequest<SchoolListBean> {
    public SchoolListRequest(BaseActivity activity) {
        super(activity);
        setUrl(UrlUtil.getInterfaceUrl("getSchools.htm"));
    }
    public void setParams(){
        String longitude = "";
        String latitude = "";
        // With no location, both coordinates go out as empty strings; otherwise each is turned
        // into text by concatenating it with an empty string.
        if (StudentAPP.getLocation() != null) {
            longitude = StudentAPP.getLocation().getLongitude() + "";
            latitude = StudentAPP.getLocation().getLatitude() + "";
        }
        params.put("longitude", longitude);
        params.put("latitude", latitude);
    }
}
