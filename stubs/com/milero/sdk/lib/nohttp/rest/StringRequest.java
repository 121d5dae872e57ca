// Stand-in for the NoHttp library (vendored under com.milero.sdk.lib.nohttp): only the members this app calls, over okhttp.
package com.milero.sdk.lib.nohttp.rest;

import com.milero.sdk.lib.nohttp.Headers;

import java.nio.charset.Charset;
import java.util.List;

import okhttp3.MediaType;

/**
 * Only the string parser, not a Request subclass as in NoHttp.
 */
public class StringRequest {

    /** Decodes the body with the Content-Type charset, UTF-8 when none is given. */
    public static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null) {
            return "";
        }
        Charset charset = Charset.forName("UTF-8");
        List<String> types = responseHeaders.getValues("Content-Type");
        MediaType type = types.isEmpty() ? null : MediaType.parse(types.get(0));
        return new String(responseBody, type == null ? charset : type.charset(charset));
    }
}
