/*
 * Interface with one method, complete, which receives one string named base64.
 */
package com.quavetro.platform.inter;

public interface GalleryCallBack {
    void complete(String base64);
}
