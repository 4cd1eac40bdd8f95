/*
 * Shows a list of recommended configs, each with a logo, a name and a download button, and drives
 * each download from the click, through the request, to a progress animation. A click checks and
 * raises a stored count, marks the row loading and requests the config. The result is posted to
 * statusLiveData on the main thread, and downloaded() either marks the matching rows successful
 * or, on failure, clears every request and loading flag. While rows are loading, one shared
 * interval timer advances a bar value for each (holder, config) entry in recommend. Every
 * subscription lives in compositeDisposable, so disposable() stops the downloads and the timer
 * together.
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

import com.bumptech.glide.Glide;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.databinding.ItemRecommendConfigLayoutBinding;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.RecommendConfig;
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
import java.util.concurrent.TimeUnit;

/**
 * 游戏配置推荐
 */
public class ItemMRecommendAdapter extends BaseEmptyAdapter<RecommendConfig> {

    private final Context mContext;
    private OnItemDownloadListener itemClickListener;
    private CompositeDisposable compositeDisposable;
    /**
     * Carries download results, with null standing for a failure; in this class it is set only
     * through deliver().
     */
    private final MutableLiveData<RecommendConfig> statusLiveData;

    /**
     * The single interval timer shared by all loading rows; each loadingProgress call replaces it.
     */
    private Disposable timeDisposable;

    public interface OnItemDownloadListener {
        void onItemFull();

        void onItemClick(RecommendConfig recommendConfig);
    }

    public ItemMRecommendAdapter(Context context, List<RecommendConfig> dataList) {
        this.mContext = context;
        this.dataList = dataList;

        statusLiveData = new MutableLiveData<>();
        // The context must also be a LifecycleOwner, or this cast throws; results reach
        // downloaded() only while that owner is at least started.
        getRecommendConfig().observe((LifecycleOwner)context, this::downloaded);

        initDisposable();
    }

    public void addOnItemDownloadListener(@NonNull ItemMRecommendAdapter.OnItemDownloadListener listener) {
        this.itemClickListener = listener;
    }

    private LiveData<RecommendConfig> getRecommendConfig() {
        return statusLiveData;
    }

    private void initDisposable() {
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * clear() cancels all downloads and the timer but keeps the container usable for later adds.
     * Loading flags and progress entries are then reset, so rows go back to showing their download
     * button.
     */
    public void disposable() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            clearLoading();
        }
    }

    private void clearLoading() {
        for (int i = 0; i < dataList.size(); i++) {
            RecommendConfig config = dataList.get(i);
            if (config == null) continue;
            //清除载入中状态
            if(config.isLoading()){
                config.setLoading(false);
                notifyItemChanged(i);
            }
        }
        // Entries hold view holders, so they are dropped together with the loading state.
        recommend.clear();
    }

    /**
     * Binds a config row. A row whose isLoading is true shows the loading layout and registers
     * with the progress timer. Any other row drops every progress entry for this holder or config,
     * so a recycled holder is not driven for another row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RecommendViewHolder) {
            RecommendViewHolder holder = (RecommendViewHolder)viewHolder;
            RecommendConfig info = dataList.get(position);
            int radius = (int) mContext.getResources().getDimension(R.dimen.dp_12);
            String host = AppUtil.getOssHost();
            Glide.with(mContext).load(host + info.getLogo())
                    .placeholder(R.mipmap.icon_game_loading).error(R.mipmap.icon_game_fail)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius))
                    .into(holder.configImage);
            int value = info.getConfigMode();
            holder.statusImage.setImageResource(1 == value ? R.mipmap.icon_gem : R.mipmap.icon_seeding);
            holder.configName.setText(info.getName());

            // A new key is made on every bind, and ViewHolderAndInfo keeps identity equality, so
            // removeProgress finds earlier entries by holder or config rather than by key.
            ViewHolderAndInfo holderAndInfo = new ViewHolderAndInfo(holder, info);

            if(info.isLoading()){
                holder.downloadImage.setVisibility(View.GONE);
                holder.loadingLayout.setVisibility(View.VISIBLE);
                loadingProgress(holderAndInfo);
                // After success the download button returns and the loading layout is hidden,
                // while the timer still advances the entry to its end.
                if(1 == info.getSuccess()){
                    holder.downloadImage.setVisibility(View.VISIBLE);
                    holder.loadingLayout.setVisibility(View.INVISIBLE);
                }
            }else{
                holder.downloadImage.setVisibility(View.VISIBLE);
                holder.loadingLayout.setVisibility(View.INVISIBLE);
                removeProgress(holder, info);
            }

            // The bound position is captured, so the click acts on the row as it was at bind time.
            holder.downloadImage.setOnClickListener(view -> handleDownloadClick(position, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // View type 0 gets the empty layout; any other type gets a config row.
        if (viewType == 0) {
            View view = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false).getRoot();
            return new EmptyViewHolder(view);
        }

        ItemRecommendConfigLayoutBinding binding = ItemRecommendConfigLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
        return new RecommendViewHolder(binding.getRoot());
    }

    /**
     * Progress values keyed by holder and config; the timer reads and writes them on the main
     * thread.
     */
    private final ArrayMap<ViewHolderAndInfo, Integer> recommend = new ArrayMap<>();

    private void loadingProgress(ViewHolderAndInfo info) {
        // CompositeDisposable.remove also disposes the old timer, so only one timer ticks however
        // many rows are loading.
        if(null != timeDisposable){
            compositeDisposable.remove(timeDisposable);
        }

        // A download in progress (success 0) keeps its bar value, or starts at 60. A bind after
        // success only moves an existing entry to this holder.
        Integer kept = removeProgress(info.getViewHolder(), info.getRecommendConfig());
        if(0 == info.getRecommendConfig().getSuccess()){
            recommend.put(info, null != kept ? kept : 60);
        } else if (null != kept) {
            recommend.put(info, kept);
        }

        // Ticks every 18 ms and is observed on the main thread, where the map and the views are
        // updated.
        timeDisposable = Observable.interval(18, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleProgressTick,
                        throwable -> handleProgressError(info, throwable));
        compositeDisposable.add(timeDisposable);
    }

    /**
     * Walks backwards so that removeAt does not skip entries. Entries for the same config are
     * removed and their value is returned. Entries for the same holder but another config are also
     * removed, so a recycled holder stops showing another row's progress. Null means no entry for
     * the config was found.
     */
    private Integer removeProgress(RecommendViewHolder holder, RecommendConfig config) {
        Integer kept = null;
        for (int i = recommend.size() - 1; i >= 0; i--) {
            ViewHolderAndInfo key = recommend.keyAt(i);
            if (key.getRecommendConfig() == config) {
                kept = recommend.valueAt(i);
                recommend.removeAt(i);
            } else if (key.getViewHolder() == holder) {
                recommend.removeAt(i);
            }
        }
        return kept;
    }

    //定时器任务
    private void handleProgressTick(Long aLong) throws Exception {
        // Each tick adds 10, and below 300 the bar moves; from 60 it reaches 290 after 23 ticks,
        // about 414 ms. While success is still 0 nothing past 290 is stored, so the bar holds
        // there until the result arrives. After success it climbs 300, 310 and so on up to 360. At
        // 370 the entry is removed and the tick returns without visiting the remaining entries.
        for(Map.Entry<ViewHolderAndInfo, Integer> entry: recommend.entrySet()){
            int value = 10 + entry.getValue();

            ViewHolderAndInfo holderAndInfo = entry.getKey();
            RecommendViewHolder holder = holderAndInfo.getViewHolder();
            RecommendConfig info = holderAndInfo.getRecommendConfig();
            if(300 > value){
                recommend.put(holderAndInfo, value);
                holder.progressBar.update(value, "");
                continue;
            }

            if(1 == info.getSuccess()){
                recommend.put(holderAndInfo, value);
                if(360 < value){
                    recommend.remove(holderAndInfo);
                    return;
                }

                holder.progressBar.update(value, "");
            }
        }
    }

    //错误的
    private void handleProgressError(ViewHolderAndInfo holderAndInfo, Throwable throwable) throws Exception {
        // On a timer error the timer is rebuilt through loadingProgress for that entry, which also
        // puts the entry back with its kept value.
        loadingProgress(holderAndInfo);
    }

    /**
     * Pairs a bound holder with its config as a map key; equals and hashCode are not overridden,
     * so two separate instances never match.
     */
    public static class ViewHolderAndInfo {
        private RecommendViewHolder viewHolder;

        private RecommendConfig recommendConfig;

        public ViewHolderAndInfo(RecommendViewHolder holder, RecommendConfig recommendConfig){
            this.viewHolder = holder;

            this.recommendConfig = recommendConfig;
        }

        public RecommendConfig getRecommendConfig() {
            return recommendConfig;
        }

        public RecommendViewHolder getViewHolder() {
            return viewHolder;
        }
    }

    /**
     * Takes a list index. A null item ends the call with nothing changed, and so does a missing
     * network, which also shows a toast. Otherwise success is reset to 0 and the row is rebound
     * before the request is sent, so the bar starts at 60 and waits at 290 for the result.
     */
    public void download_recommend(int index) {
        RecommendConfig info = dataList.get(index);
        if(null == info){
            return;
        }

        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mContext, R.string.app_network);
            return;
        }

        info.setLoading(true);
        info.setSuccess(0);
        notifyItemChanged(index);

        //下载的请求
        downloadConfig(info.getId());
    }

    /**
     * A request error is turned into a null result, the same as a rejected response.
     */
    private void downloadConfig(int id){
       Disposable disposable =  ApiManager.getApiService().macroDownload(id).
                subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(this::handleDownloadResult,
                        throwable -> {
                            printDownloadError(throwable);
                            deliver(null);
                        });
       compositeDisposable.add(disposable);
    }

    /**
     * Runs on a computation thread, so each result is set on the main thread. A null value stands
     * for a failed request.
     */
    private void handleDownloadResult(DataBean bean) throws Exception {
        if (HttpExUtil.successful(mContext, bean)) {
            RecommendConfig data = (RecommendConfig) bean.getData();
            deliver(data);
        } else {
            deliver(null);
        }
    }

    private void deliver(RecommendConfig recommendConfig) {
        // Each value is a separate setValue, so two failures in a row each reach the observer.
        AndroidSchedulers.mainThread().scheduleDirect(() -> statusLiveData.setValue(recommendConfig));
    }

    /**
     * A null config shows a failure toast and calls disposable(), which cancels every download and
     * resets all loading rows, not only the failed one. On success, each row with the same id gets
     * success 1 but stays in the loading state, so its bar can finish from 290 to 360. The
     * listener then receives the config.
     */
    private void downloaded(RecommendConfig config){
        if (null == dataList) {
            return;
        }
        //判断结果
        if(null == config){
            ToastUtil.showShort(mContext, mContext.getString(R.string.config_download_fail));
            //下载失败了
            disposable();
            return;
        }
        int id = config.getId();
        for(int i = 0; i < dataList.size(); i++){
            RecommendConfig info = dataList.get(i);
            if(null == info){
                continue;
            }
            if(id == info.getId()){
                info.setSuccess(1);
                info.setLoading(true);
                notifyItemChanged(i);
            }
        }

        if(null != itemClickListener){
            //下载成功了
            itemClickListener.onItemClick(config);
        }
    }

    private static void printDownloadError(Throwable throwable) throws Exception {
        // Prints a fixed message; the throwable is not read.
        System.out.println("失败");
    }

    public static void onDownloadError(Throwable throwable) throws Exception {
        printDownloadError(throwable);
    }


    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView configImage;
        ImageView statusImage;
        ImageView downloadImage;
        TextView configName;

        FrameLayout downloadLayout;
        FrameLayout loadingLayout;
        CircleProgressBar progressBar;

        public RecommendViewHolder(@NonNull View holder) {
            super(holder);
            configImage = holder.findViewById(R.id.iv_configImage);
            statusImage = holder.findViewById(R.id.iv_statusImage);
            downloadImage = holder.findViewById(R.id.iv_download);
            downloadLayout = holder.findViewById(R.id.downloadLayout);
            loadingLayout = holder.findViewById(R.id.loadingLayout);
            configName = holder.findViewById(R.id.tv_configName);
            progressBar = holder.findViewById(R.id.circleProgressBar);
        }
    }

    // 超过宏数量上限时通知监听器，否则计数加一并开始下载
    private void handleDownloadClick(int position, View view) {
        // Does nothing unless a listener is set. With a stored count of 50 or more, the listener's
        // onItemFull runs and nothing is downloaded. Otherwise the count is raised by one, for
        // example from 49 to 50, before download_recommend runs, and that call can still stop on a
        // null item or a missing network.
        if (null != itemClickListener) {
            int macroMaxLength = AppUtil.getMacroMaxLength();
            if (macroMaxLength >= 50) {
                itemClickListener.onItemFull();
                return;
            }
            macroMaxLength++;
            AppUtil.setMacroMaxLength(macroMaxLength);
            download_recommend(position);
        }
    }
}
