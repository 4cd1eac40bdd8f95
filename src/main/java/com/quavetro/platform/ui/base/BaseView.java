/*
 * Callbacks a screen implements for loading state and error reporting.
 */
package com.quavetro.platform.ui.base;

public interface BaseView {
    void hideLoading();

    void onError(Throwable throwable, String message);

    void showLoading();
}
