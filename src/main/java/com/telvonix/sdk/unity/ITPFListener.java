/*
 * Single-method contract that delivers each result as a type string plus a data string.
 */
package com.telvonix.sdk.unity;

/**
 * 回调消息给 Unity3D
 */
public interface ITPFListener {

    void sendCallback(String type, String data);
}
