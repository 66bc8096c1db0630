/*
 * Response that carries one raw string, respond, through a getter and setter; it is null until
 * set.
 */
package com.pelnoren.lib.model.respond;

public class PullRefreshRespond extends BaseRespond {
    private String respond;

    public String getRespond() {
        return respond;
    }

    public void setRespond(String respond) {
        this.respond = respond;
    }
}
