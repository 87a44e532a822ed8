/* Stand-in for the GroMore (ByteDance mediation) ad SDK, which no registry serves: the error type its
   callbacks receive. The stand-ins never fail, so nothing creates one except tests. */
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
