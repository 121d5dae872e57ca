package com.milero.sdk.view.floatwindow;

/**
 * What the personal-center window offers its web view's clients and JavaScript bridge.
 */
public interface IMyFloatWindow {

    void setTitle(String title);

    void showToast(String message);

    void updateAccountView();

    void logout();

    void relogin();

    void hideWebPageByJs();

    /**
     * Asked after each finished page; true clears the web view's history.
     */
    boolean isNeedToClearHistory();
}
