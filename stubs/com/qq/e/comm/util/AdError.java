/* Stand-in for the GDT (Tencent Union) ad SDK, which no registry serves: the error type its listeners
   receive. The stand-ins never fail, so nothing creates one except tests. */
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMsg() { return errorMsg; }
}
