/*
 * Interface with one method, complete, which receives one token string.
 */
package com.quavetro.platform.inter;

public interface LoginCallBack {
    void complete(String token);
}
