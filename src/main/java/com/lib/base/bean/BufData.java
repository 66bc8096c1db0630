package com.lib.base.bean;

import java.io.Serializable;

/**
 * The logged-in user that BaseApp holds: its id and the token the requests send.
 */
public class BufData implements Serializable {

    public String id;
    public String accessToken;
}
