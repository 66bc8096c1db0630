/*
 * Queries stuStudyTime.htm for a StudyTimeRespond. The school id comes from the current student at
 * construction, and setParams adds the city name, student name and id card.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.request.SimpleRequest;
import com.pelnoren.lib.util.UrlUtil;
import com.pelnoren.mdsstudent.StudentAPP;
import com.pelnoren.student.business.common.model.respond.StudyTimeRespond;
import com.lib.base.app.view.BaseActivity;

public class StudyTimeRequest extends SimpleRequest<StudyTimeRespond> {
    public StudyTimeRequest(BaseActivity context) {
        super(context);
        setUrl(UrlUtil.getInterfaceUrl("stuStudyTime.htm"));
        // String.valueOf renders schoolId as text whatever its declared type.
        params.put("schoolId", String.valueOf(StudentAPP.getStudent().schoolId));
    }
    public void setParams(String cityName, String stuName, String idCard){
        params.put("cityName", cityName);
        params.put("stuName", stuName);
        params.put("idCard", idCard);
    }
}
