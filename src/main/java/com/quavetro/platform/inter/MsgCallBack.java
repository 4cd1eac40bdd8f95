/*
 * Interface with one method, complete, which takes no arguments.
 */
package com.quavetro.platform.inter;

public interface MsgCallBack {
    void complete();
}
