/*
 * Wraps one message string, given at construction, in a public field.
 */
package com.pelnoren.lib.model.bean;

public class RegisterEvent {

    public String msg;

     public RegisterEvent(String msg){
        this.msg = msg;
    }
}
