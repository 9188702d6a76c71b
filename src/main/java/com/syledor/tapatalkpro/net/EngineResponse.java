package com.syledor.tapatalkpro.net;

/**
 * The decoded answer of one forum call (for XML-RPC, the response struct as a HashMap).
 */
public class EngineResponse {

    /**
     * Null until setResponse is called.
     */
    private Object response;

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }
}
