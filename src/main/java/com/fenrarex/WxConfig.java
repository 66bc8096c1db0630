/*
 * Holds a public, static, non-final application ID string that any code can reassign.
 */
package com.fenrarex;

/**
 * Description:ID</br>
 */
public class WxConfig {
    public static  String WX_APP_ID = "";
}
