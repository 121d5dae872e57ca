/*
 * fastjson fills these fields by name from the JSON string of each LMZHfusion callback.
 */
package com.milero.sdk.lmzh;

public class LMZHJsonParams {
    public String CommonEventKey;
    public String ErrorCode;
    public String ErrorMsg;
    public String Extra;
    public String SdkErrCode;
    public String SdkErrMsg;
}
