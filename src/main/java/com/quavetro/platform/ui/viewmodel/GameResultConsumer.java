/*
 * Acts as the RxJava Consumer for ten GameViewModel callbacks, pairing a data handler and an error
 * handler for each of five requests: cloud detail, game list, host detail, host, and cloud
 * platform. The numbering does not alternate evenly. Kinds 0, 1, 4, 6 and 8 take a DataBean, while
 * 2, 3, 5, 7 and every value outside 0 to 8 take a Throwable.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class GameResultConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    public final GameViewModel viewModel;

    public GameResultConsumer(GameViewModel gameViewModel, int i) {
        this.kind = i;
        this.viewModel = gameViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // For example, kind 3 is the cloud-detail error even though cloud-detail data is kind 0,
        // and kind 9 or -1 reaches onCloudPlatformError. Choosing the wrong kind for a stream
        // throws ClassCastException on its first item.
        switch (this.kind) {
            case 0:
                GameViewModel.onCloudDetailData(this.viewModel, (DataBean) obj);
                break;
            case 1:
                GameViewModel.onGameListData(this.viewModel, (DataBean) obj);
                break;
            case 2:
                GameViewModel.onGameListError(this.viewModel, (Throwable) obj);
                break;
            case 3:
                GameViewModel.onCloudDetailError(this.viewModel, (Throwable) obj);
                break;
            case 4:
                GameViewModel.onHostDetailData(this.viewModel, (DataBean) obj);
                break;
            case 5:
                GameViewModel.onHostDetailError(this.viewModel, (Throwable) obj);
                break;
            case 6:
                GameViewModel.onHostData(this.viewModel, (DataBean) obj);
                break;
            case 7:
                GameViewModel.onHostError(this.viewModel, (Throwable) obj);
                break;
            case 8:
                GameViewModel.onCloudPlatformData(this.viewModel, (DataBean) obj);
                break;
            default:
                GameViewModel.onCloudPlatformError(this.viewModel, (Throwable) obj);
                break;
        }
    }
}
