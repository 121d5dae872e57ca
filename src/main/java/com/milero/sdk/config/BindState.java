/*
 * Integer bind flags: one for bound, zero for unbound.
 */
package com.milero.sdk.config;

public class BindState {
    public  static  final  int  bind = 1;
    public  static  final  int  unbind = 0;
}
