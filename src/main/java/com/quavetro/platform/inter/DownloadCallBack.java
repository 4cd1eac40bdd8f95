/*
 * Interface for download events: start, progress, the finished File, or failure.
 */
package com.quavetro.platform.inter;

import java.io.File;

public interface DownloadCallBack {
    void onDownStart();

    void onDownProgress(int give, long total);

    void onDownSuccess(File file);

    void onDownFail(Throwable throwable);
}
