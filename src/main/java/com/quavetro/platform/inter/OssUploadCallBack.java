/*
 * Upload events: progress percentage, item index, final file URL, or error text.
 */
package com.quavetro.platform.inter;

public interface OssUploadCallBack {
    void progress(int progress);

    void index(int number);

    void onFinish(String fileUrl);

    void onError(String error);
}
