/*
 * Listener for key-view events: showing or hiding a menu, and a click that passes the clicked
 * KeyView.
 */
package com.quavetro.platform.mapper.inner;

import com.quavetro.platform.mapper.view.KeyView;

public interface KeyViewListener {
    void showMenu();

    void hideMenu();

    void onClickView(KeyView view);
}
