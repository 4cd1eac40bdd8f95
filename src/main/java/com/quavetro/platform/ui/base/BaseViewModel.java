package com.quavetro.platform.ui.base;

import androidx.lifecycle.ViewModel;

/**
 * Holds the screen between attachView and detachView. Subclasses reach the screen through mView
 * and check isViewAttached() before using it.
 */
public class BaseViewModel<V extends BaseView> extends ViewModel {
    public V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return this.mView != null;
    }
}
