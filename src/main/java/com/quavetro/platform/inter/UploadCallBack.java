/*
 * Upload events: progress as an int, then a file URL or error text.
 */
package com.quavetro.platform.inter;

public interface UploadCallBack {
    void progress(int progress);

    void onFinish(String fileUrl);

    void onError(String error);
}
