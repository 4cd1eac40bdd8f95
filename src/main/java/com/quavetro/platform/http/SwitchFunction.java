package com.quavetro.platform.http;

import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.viewmodel.CommunityViewModel;
import com.quavetro.platform.ui.viewmodel.GameViewModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

public final class SwitchFunction implements Function {
    public final int kind;
    public final Object target;
    public final Object extra;

    public SwitchFunction(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object apply(final Object value) throws Exception {
        switch (kind) {
            case 0: {
                return DownloadUtil.saveToMediaStore((DownloadObserver) target, (String) extra, (ResponseBody) value);
            }
            case 1: {
                return CommunityViewModel.flatMapCount((CommunityViewModel) target, (Flowable) extra, (Integer) value);
            }
            default: {
                return GameViewModel.flatMapData((GameViewModel) target, (Flowable) extra, (DataBean) value);
            }
        }
    }
}
