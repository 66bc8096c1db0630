package com.pelnoren.lib.model.respond;

/**
 * Top-level fields of every server answer: retCode "0" is success, errMsg says why not.
 */
public class BaseRespond {

    public String retCode;
    public String errMsg;

}
