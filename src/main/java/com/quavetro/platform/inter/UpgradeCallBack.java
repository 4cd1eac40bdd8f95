/*
 * Reports download start, progress, success or failure, then upgrade progress by state, success,
 * or failure.
 */
package com.quavetro.platform.inter;

public interface UpgradeCallBack {
    void onDownloadStart();


    void onDownloadProgress(int give, long total);


    void onDownloadSuccess();


    void onDownloadFail(Throwable throwable);


    void upgradeProgress(int state, int showProgress);


    void upgradeSuccess();


    void upgradeFail(int state);
}
