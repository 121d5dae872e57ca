package com.milero.sdk.lib.permission.source;

import android.content.Context;
import android.content.Intent;

/**
 * What a permission request runs through: a context or a fragment that starts activities and
 * answers the rationale question.
 */
public abstract class Source {

    public abstract Context getContext();

    public abstract boolean isShowRationalePermission(String permission);

    public abstract void startActivity(Intent intent);

    public abstract void startActivityForResult(Intent intent, int requestCode);
}
