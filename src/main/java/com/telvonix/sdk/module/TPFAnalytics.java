/*
 * Fans each analytics event out to every facade that TPFFacade builds for the analytics types in
 * TYPES. init() must run first: it rebuilds the shared facades list from the SDK's activity and
 * skips any type for which newFacade returns null. Each event method then calls the same method on
 * every listed facade, in TYPES order. Before init() the list is empty, so events reach no one.
 */
package com.telvonix.sdk.module;

import android.app.Activity;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IAnalytics;
import com.telvonix.sdk.facade.IFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计接口: every configured analytics facade (Toutiao, Reyun, GDT) gets each event.
 */
public final class TPFAnalytics {

    private static final int[] TYPES = {TPFDefine.FACADE_TYPE_ANALYTICS_TT,
            TPFDefine.FACADE_TYPE_ANALYTICS_RY, TPFDefine.FACADE_TYPE_ANALYTICS_GDT};

    private static final TPFAnalytics instance = new TPFAnalytics();

    private final List<IAnalytics> facades = new ArrayList<>();

    public static TPFAnalytics getInstance() {
        return instance;
    }

    private TPFAnalytics() {}

    public void init() {
        // Clearing first means a second init() replaces the list rather than adding a second copy
        // of each facade.
        facades.clear();
        Activity activity = TPFSdk.getInstance().getContext();
        for (int type : TYPES) {
            IFacade facade = TPFFacade.getInstance().newFacade(type, activity);
            if (facade != null) {
                // The cast assumes newFacade returns an IAnalytics for these types; any other
                // IFacade would throw ClassCastException here.
                facades.add((IAnalytics) facade);
            }
        }
    }

    public void register(TPFSdkInfo info) {
        for (IAnalytics facade : facades) {
            facade.register(info);
        }
    }

    public void login(TPFSdkInfo info) {
        for (IAnalytics facade : facades) {
            facade.login(info);
        }
    }

    public void order(TPFSdkInfo info) {
        for (IAnalytics facade : facades) {
            facade.order(info);
        }
    }

    public void pay(TPFSdkInfo info) {
        for (IAnalytics facade : facades) {
            facade.pay(info);
        }
    }

    public void customEvent(TPFSdkInfo info) {
        for (IAnalytics facade : facades) {
            facade.customEvent(info);
        }
    }
}
