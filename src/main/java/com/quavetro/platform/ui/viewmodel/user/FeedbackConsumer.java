/*
 * Serves as either the success or the error callback of an RxJava subscription for
 * FeedbackViewModel, depending on branch: 0 casts the value to DataBean for feedbackSucceeded, and
 * any other number casts it to Throwable for feedbackFailed.
 */
package com.quavetro.platform.ui.viewmodel.user;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class FeedbackConsumer implements Consumer {
    public final int branch;
    public final FeedbackViewModel target;

    public FeedbackConsumer(FeedbackViewModel feedbackViewModel, int n) {
        this.branch = n;
        this.target = feedbackViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.branch) {
            default: {
                FeedbackViewModel.feedbackFailed(this.target, (Throwable)object);
                return;
            }
            case 0: 
        }
        FeedbackViewModel.feedbackSucceeded(this.target, (DataBean)object);
    }
}
