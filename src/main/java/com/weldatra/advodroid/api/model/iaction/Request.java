package com.weldatra.advodroid.api.model.iaction;

import java.io.Serializable;

/** A request that the server hands the app to send back later: where, how and with what. */
public class Request implements Serializable {
    public String endpoint;
    public String method;
    public Object body;

    public Request(String endpoint, String method, Object body) {
        this.endpoint = endpoint;
        this.method = method;
        this.body = body;
    }
}
