/*
 * Posts one of three ManagerActivity state changes as a Runnable. Kind 0 marks single point as
 * failed, 1 shows a try-again toast, and any other value marks single point as opened.
 */
package com.quavetro.platform.ui.view;

// Runnables postes au handler du manager (etats simple-point / toast).
public final class ManagerRunnable implements Runnable {
    public final int kind;
    public final ManagerActivity activity;

    public ManagerRunnable(ManagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: ManagerActivity.onSinglePointFailed(this.activity); return;
            case 1: ManagerActivity.showTryAgainToast(this.activity); return;
            default: ManagerActivity.onSinglePointOpened(this.activity); return;
        }
    }
}
