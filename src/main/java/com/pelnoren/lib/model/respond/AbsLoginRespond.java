/*
 * Base response whose subclasses expose their payload, typed as Bean, through getBean().
 */
package com.pelnoren.lib.model.respond;

public abstract class AbsLoginRespond<Bean> extends BaseRespond {

    public abstract Bean getBean();
}
