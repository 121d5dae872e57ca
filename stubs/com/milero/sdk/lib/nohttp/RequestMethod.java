// Stand-in for the NoHttp library (vendored under com.milero.sdk.lib.nohttp): only the members this app calls, over okhttp.
package com.milero.sdk.lib.nohttp;

public enum RequestMethod {
    /**
     * NoHttp's enum also has PUT, DELETE and more.
     */
    GET, POST, HEAD
}
