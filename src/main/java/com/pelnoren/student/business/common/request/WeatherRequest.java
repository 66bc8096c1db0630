/*
 * Fragment-bound request parsed into a WeatherBean; it sets no URL here, and setParams replaces
 * the inherited params map with null.
 */
package com.pelnoren.student.business.common.request;

import com.pelnoren.lib.model.bean.WeatherBean;
import com.pelnoren.lib.request.SimpleRequest;
import com.lib.base.app.view.BaseFragment;

public class WeatherRequest extends SimpleRequest<WeatherBean>{
    
    public WeatherRequest(BaseFragment fragment) {
        super(fragment);
    }

    public void setParams() {
        params = null;
    }
}
