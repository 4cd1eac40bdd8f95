/*
 * Lists recommended settings that can be downloaded, each row with a download icon and a circular
 * progress indicator shown while loading. A tap on the icon checks a stored count against a limit
 * of 50, marks the item loading and starts a network request through ApiManager. The response
 * becomes a RecommendSetting or null and is posted to statusLiveData on the main thread, where
 * downloaded updates the matching items and tells the listener. While items are loading, one
 * shared 18 ms ticker advances a progress value per bound holder in the recommend map. Each value
 * holds below 300 until its item is marked successful, and the entry is dropped once it passes
 * 360. All subscriptions sit in compositeDisposable, and disposable() cancels them and resets
 * every loading flag.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.databinding.ItemRecommendSettingLayoutBinding;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.RecommendSetting;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;
import com.quavetro.platform.view.CircleProgressBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 推荐适配器
 */
public class ItemSRecommendAdapter extends BaseEmptyAdapter<RecommendSetting> {
    /**
     * Used for inflation, toasts and strings; the constructor also requires it to be a
     * LifecycleOwner.
     */
    private final Context mContext;
    private OnItemDownloadListener itemClickListener;

    /**
     * Carries each download result to the main thread; a null value means the download failed.
     */
    private final MutableLiveData<RecommendSetting> statusLiveData;
    /**
     * Progress value per bound holder that is loading. ViewHolderAndInfo does not override equals,
     * so keys match by identity, and removeHolder finds them by holder.
     */
    private final ArrayMap<ViewHolderAndInfo, Integer> recommend = new ArrayMap<>();
    private CompositeDisposable compositeDisposable;
    /**
     * The current progress ticker. Only one runs at a time because loadingProgress removes the
     * previous one from the composite, which disposes it, before starting another.
     */
    private Disposable timeDisposable;

    public ItemSRecommendAdapter(Context context, List<RecommendSetting> list) {
        mContext = context;
        dataList = list;
        statusLiveData = new MutableLiveData<>();
        // The cast throws ClassCastException unless the context is a LifecycleOwner such as an
        // activity, and results reach downloaded only while that owner is active.
        getRecommendSetting().observe((LifecycleOwner) context, this::downloaded);
        initDisposable();
    }

    public void addOnItemDownloadListener(@NonNull OnItemDownloadListener listener) {
        itemClickListener = listener;
    }

    /**
     * Cancels every pending download and the ticker, then resets the loading flags; clear() leaves
     * the composite usable, so later downloads can still be added.
     */
    public void disposable() {
        if (null != compositeDisposable) {
            compositeDisposable.clear();
            clearLoading();
        }
    }

    /**
     * Marks the item loading with success 0 and redraws it before the request starts, so the row
     * switches to the progress view at once. Without a network connection, a toast is shown and
     * the item is left as it was.
     */
    public void download_recommend(int position) {
        RecommendSetting recommendSetting = dataList.get(position);
        if (null == recommendSetting) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mContext, R.string.app_network);
            return;
        }

        recommendSetting.setLoading(true);
        recommendSetting.setSuccess(0);
        notifyItemChanged(position);
        downloadConfig(recommendSetting.getId());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecommendViewHolder) {
            RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
            RecommendSetting recommendSetting = dataList.get(position);

            viewHolder.settingName.setText(recommendSetting.getName());

            // Drops any map entry still tied to this holder, so a recycled holder stops advancing
            // the progress of the item it showed before.
            removeHolder(viewHolder);
            ViewHolderAndInfo viewHolderAndInfo = new ViewHolderAndInfo(viewHolder, recommendSetting);
            // A loading item registers the holder with the ticker at progress 60. Once success is
            // 1, the icon shows again and the progress layout becomes invisible, while the ticker
            // keeps the entry until it passes 360.
            if (recommendSetting.isLoading()) {
                viewHolder.downloadImage.setVisibility(View.GONE);
                viewHolder.loadingLayout.setVisibility(View.VISIBLE);

                loadingProgress(viewHolderAndInfo);

                if (1 == recommendSetting.getSuccess()) {
                    viewHolder.downloadImage.setVisibility(View.VISIBLE);
                    viewHolder.loadingLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.downloadImage.setVisibility(View.VISIBLE);
                viewHolder.loadingLayout.setVisibility(View.INVISIBLE);
            }
            // The position is captured at bind time, so the tap downloads whichever item was at
            // this position when the row was bound.
            viewHolder.downloadImage.setOnClickListener(v -> startDownload(position, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            ItemEmptyLayoutBinding viewHolder = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            holder = new EmptyViewHolder(viewHolder.getRoot());
        } else {
            ItemRecommendSettingLayoutBinding viewHolder = ItemRecommendSettingLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            holder = new RecommendViewHolder(viewHolder.getRoot());
        }
        return holder;
    }

    /**
     * Nothing happens without a listener. The count from AppUtil is raised before the download
     * starts, so it also grows when the network check or the request then fails. Example: at 49
     * the count becomes 50 and the download runs; the next tap sees 50 and only onItemFull is
     * called.
     */
    private void startDownload(int position, View view) {
        if (itemClickListener != null) {
            int currentMap = AppUtil.getMapperMaxLength();
            if (currentMap >= 50) {
                itemClickListener.onItemFull();
                return;
            }
            AppUtil.setMapperMaxLength(currentMap + 1);
            download_recommend(position);
        }
    }

    /**
     * Iterates from the end so that removeAt does not shift entries that are still to be checked.
     */
    private void removeHolder(RecommendViewHolder viewHolder) {
        for (int i = recommend.size() - 1; i >= 0; i--) {
            if (recommend.keyAt(i).getViewHolder() == viewHolder) {
                recommend.removeAt(i);
            }
        }
    }

    /**
     * setValue has to run on the main thread while responses arrive on worker threads, so the
     * value is posted to the main thread.
     */
    private void deliver(RecommendSetting recommendSetting) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> statusLiveData.setValue(recommendSetting));
    }

    /**
     * Empties the progress map and turns off loading on every non-null item, redrawing only the
     * rows that changed.
     */
    private void clearLoading() {
        recommend.clear();
        for (int i = 0; i < dataList.size(); i++) {
            RecommendSetting recommendSetting = dataList.get(i);
            if (null == recommendSetting) {
                continue;
            }
            if (recommendSetting.isLoading()) {
                recommendSetting.setLoading(false);
                notifyItemChanged(i);
            }
        }
    }

    private LiveData<RecommendSetting> getRecommendSetting() {
        return statusLiveData;
    }

    private void initDisposable() {
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * The request and its handling run off the main thread. The result reaches the UI only through
     * statusLiveData, set on the main thread.
     */
    private void downloadConfig(int id) {
        // The subscription is added to compositeDisposable so that disposable() can cancel the
        // request; an error is printed and delivered as null, which downloaded treats as a
        // failure.
        Disposable disposable = ApiManager.getApiService().mapperDownload(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe((dataBean) -> {
                    handleConfigResponse(dataBean);
                }, (throwable) -> {
                    printFailure(throwable);
                    deliver(null);
                });

        compositeDisposable.add(disposable);
    }

    /**
     * Each value is handed to the main thread separately, so every response is delivered.
     */
    private void handleConfigResponse(DataBean dataBean) throws Exception {
        // HttpExUtil decides whether the response counts as successful; only then is its data
        // read, and the data must be a RecommendSetting or the cast throws.
        boolean successful = HttpExUtil.successful(mContext, dataBean);
        if (successful) {
            RecommendSetting recommendSetting = (RecommendSetting) dataBean.getData();
            deliver(recommendSetting);
        } else {
            deliver(null);
        }
    }

    /**
     * On null it shows a failure toast and calls disposable(), which cancels all pending downloads
     * and resets every loading item, not only the failed one. On success, every item with the same
     * id gets success 1 and stays loading, so its next bind keeps the holder in the progress map
     * and the ticker can finish. The listener then receives the downloaded setting.
     */
    private void downloaded(RecommendSetting recommendSetting) {
        if (dataList == null) {
            return;
        }
        if (null == recommendSetting) {
            ToastUtil.showShort(mContext, mContext.getString(R.string.config_download_fail));
            disposable();
            return;
        }
        int configId = recommendSetting.getId();
        for (int i = 0; i < dataList.size(); i++) {
            RecommendSetting cloud = dataList.get(i);
            if (null == cloud) {
                continue;
            }
            if (configId == cloud.getId()) {
                cloud.setSuccess(1);
                cloud.setLoading(true);
                notifyItemChanged(i);
            }
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(recommendSetting);
        }
    }

    /**
     * Prints a fixed message to standard output; the throwable itself is not used.
     */
    private static void printFailure(Throwable throwable) throws Exception {
        System.out.println("\u5931\u8d25");
    }

    public static void onLoadError(Throwable throwable) throws Exception {
        printFailure(throwable);
    }

    /**
     * Registers this holder at progress 60 and restarts the shared ticker, which advances every
     * entry in the map, not only this one. Ticks are observed on the main thread because they
     * update views.
     */
    private void loadingProgress(ViewHolderAndInfo viewHolderAndInfo) {
        if (null != timeDisposable) {
            compositeDisposable.remove(timeDisposable);
        }

        Integer progress = 60;
        recommend.put(viewHolderAndInfo, progress);
        timeDisposable = Observable.interval(18, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    advanceProgress(aLong);
                }, (e) -> {
                    resumeLoadingProgress(viewHolderAndInfo, e);
                });
        compositeDisposable.add(timeDisposable);
    }

    /**
     * Each tick adds 10 to every entry. Below 300 the value is stored and drawn; at 300 or more,
     * an item without success 1 is not stored, so it stays at 290 and waits. Example: starting
     * from 60, 24 ticks (about 430 ms) reach 300; after success, 300 to 360 are drawn over seven
     * ticks and the entry is removed at 370.
     */
    private void advanceProgress(Long aLong) throws Exception {
        Set<Map.Entry<ViewHolderAndInfo, Integer>> entries = recommend.entrySet();
        for (Map.Entry<ViewHolderAndInfo, Integer> entry : entries) {
            Integer progress = entry.getValue();
            progress = progress + 10;

            ViewHolderAndInfo viewHolderAndInfo = entry.getKey();
            RecommendViewHolder viewHolder = viewHolderAndInfo.getViewHolder();
            RecommendSetting recommendSetting = viewHolderAndInfo.getRecommendSetting();

            if (progress < 300) {
                recommend.put(viewHolderAndInfo, progress);
                viewHolder.progressBar.update(progress, "");
                continue;
            }

            if (1 == recommendSetting.getSuccess()) {
                recommend.put(viewHolderAndInfo, progress);
                if (progress > 360) {
                    // The loop stops right after the removal because the map changed under the
                    // iteration; the remaining entries advance on the next tick.
                    recommend.remove(viewHolderAndInfo);
                    break;
                }
                viewHolder.progressBar.update(progress, "");
            }
        }
    }

    /**
     * Restarts the ticker after an error and re-registers this holder at 60; the throwable is
     * ignored.
     */
    private void resumeLoadingProgress(ViewHolderAndInfo viewHolderAndInfo, Throwable throwable) throws Exception {
        loadingProgress(viewHolderAndInfo);
    }

    /**
     * onItemClick receives the downloaded setting after a successful download, and onItemFull is
     * called instead of downloading once the count has reached 50.
     */
    public interface OnItemDownloadListener {
        void onItemClick(RecommendSetting setting);

        void onItemFull();
    }

    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        TextView settingName;
        ImageView downloadImage;
        FrameLayout downloadLayout;
        FrameLayout loadingLayout;
        CircleProgressBar progressBar;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            settingName = itemView.findViewById(R.id.tv_settingName);
            downloadImage = itemView.findViewById(R.id.iv_download);
            downloadLayout = itemView.findViewById(R.id.downloadLayout);
            loadingLayout = itemView.findViewById(R.id.loadingLayout);
            progressBar = itemView.findViewById(R.id.circleProgressBar);
        }
    }

    /**
     * Pairs a holder with the item it was bound to, so the ticker can read that item's success
     * flag while drawing on that holder.
     */
    public static class ViewHolderAndInfo {
        private RecommendViewHolder viewHolder;
        private RecommendSetting recommendSetting;

        public ViewHolderAndInfo(RecommendViewHolder viewHolder, RecommendSetting recommendSetting) {
            this.viewHolder = viewHolder;
            this.recommendSetting = recommendSetting;
        }

        public RecommendSetting getRecommendSetting() {
            return recommendSetting;
        }

        public RecommendViewHolder getViewHolder() {
            return viewHolder;
        }
    }
}
