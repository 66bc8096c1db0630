/*
 * Builds request URLs by appending a suffix to a fixed base string, either from Constants or a
 * literal host. No separator is inserted, so the suffix must start exactly where the base ends.
 * String.concat throws on a null argument.
 */
package com.pelnoren.lib.util;

import com.pelnoren.lib.constants.Constants;
import com.lib.base.utils.Basic;

public class UrlUtil extends Basic {

    /**
     * 获取接口url
     *
     * @param method
     * @return
     */
    public static String getInterfaceUrl(String method) {
        return Constants.INTERFACE_URL.concat(method);
    }

    /**
     * 获取资源url
     *
     * @return
     */
    public static String getResUrl(String method) {
        return Constants.HOME_URL.concat(method);
    }

    /**
     * 获取ip地址
     *
     * @return
     */
    public static String getServerIP(String method) {
        return "http://www.server.example/".concat(method);
    }

    /**
     * 获取接口的BaseUrl
     * @param method
     * @return
     */
    public static String getInterfaceBaseUrl(String method){
        return Constants.INTERFACE_BASE_URL.concat(method);
    }
}
