/*
 * Click listener base that forwards a click to onClickFilter only when at least 500 ms have passed
 * since the previous click.
 */
package com.milero.sdk.user;

import android.view.View;

import com.milero.sdk.util.LogUtil;

/**
 * 过滤重复点击的
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {


    private long startClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        //记录了两次点击的时间差
        long clickTimeSpacing = currentTimeMillis - startClickTime;
        //两次点击之间的时间差小于500，判定为快速点击
        if (clickTimeSpacing < 500) {
            LogUtil.dwithLine("快速点击了两次...");
        } else {
            //正常的点击
            onClickFilter(v);
        }
        //重新更新点击的时间为最新的
        startClickTime = currentTimeMillis;
    }

    public abstract void onClickFilter(View v);


}
