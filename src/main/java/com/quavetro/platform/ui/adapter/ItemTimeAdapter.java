/*
 * Shows macro hold-time cells sized from the screen width, and runs a live counter in the row
 * being recorded. When updateTime is on and a row past timePosition is bound, syncTimeDispose
 * reports the count so far for the row before it through updateEvent, resets the count and starts
 * an Rx interval that writes into that row's text. The counter ends through stopTimeDispose, which
 * is called from outside or when the count reaches maxKeepTime, in which case complete is also
 * fired. The disposable, the count and timePosition are shared by all rows, so only one counter
 * runs at a time.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemMacroTimeBinding;
import com.quavetro.platform.event.KeepEvent;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.util.ScreenUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows each KeepEvent's index and hold time. While updateTime is set, binding a row past the
 * counting one starts a live counter in that row's time text.
 */
public class ItemTimeAdapter extends BaseAdapter<KeepEvent> {
  /**
   * Every distinct holder that has been bound is kept here for getTimeViewHolders; the contains
   * check stops a rebound holder from being added twice.
   */
  private final List<TimeViewHolder> timeViewHolders = new ArrayList<>();

  private final Context mContext;
  private OnItemClickListener itemClickListener;
  private boolean updateTime = false;
  private Disposable timeDisposable;
  /**
   * Tick count for the counting row. It restarts at 10 on each new row and is the value reported
   * through updateEvent.
   */
  private int time = 10;
  /**
   * Row whose counter started last; -1 lets row 0 start one.
   */
  private int timePosition = -1;
  private int maxKeepTime = 6000;


  public ItemTimeAdapter(List<KeepEvent> list, Context context) {
    dataList = list;
    mContext = context;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    ItemMacroTimeBinding mBinding = ItemMacroTimeBinding.inflate(
      LayoutInflater.from(mContext), parent, false);
    int screenWidth = ScreenUtil.getScreenWidth(mContext);
    // Cell size is 7.2/50 of the screen width, so 1080 px gives 155 after truncation. The value is
    // used as the width, and the height stays wrap content.
    int itemHeight = (int) (screenWidth * 7.2 / 50);
    View root = mBinding.getRoot();
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    params.width = itemHeight;
    root.setLayoutParams(params);
    return new TimeViewHolder(root);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof TimeViewHolder) {
      TimeViewHolder viewHolder = (TimeViewHolder) holder;
      KeepEvent latestModel = dataList.get(position);
      viewHolder.indexView.setText(String.valueOf(latestModel.getIndex()));
      viewHolder.timeView.setText(timeFormat(latestModel.getKeepTime()));
      if (!timeViewHolders.contains(viewHolder)) {
        timeViewHolders.add(viewHolder);
      }
      if (itemClickListener != null) {
        // Set only when a listener exists at bind time, which is why notifyItemClicked can call it
        // without a null check. A listener added later only reaches rows bound after it.
        holder.itemView.setOnClickListener(v -> notifyItemClicked(position, v));
      }
      // Requiring a position above timePosition means that rebinding the counting row, or any
      // earlier row, does not restart or move the counter.
      if (updateTime && position > timePosition) {
        syncTimeDispose(viewHolder.timeView, position);
      }
    }
  }

  private void notifyItemClicked(int position, View itemView) {
    itemClickListener.onItemClick(position);
  }

  public interface OnItemClickListener {
    void onItemClick(int index);

    void updateEvent(int index, int time);

    void complete();
  }

  public void addOnItemClickListener(@NonNull OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void disposeSingle(Disposable dispose) {
    if (null != dispose && !dispose.isDisposed()) {
      dispose.dispose();
    }
  }

  /**
   * Reports the current count as the last row's time. timePosition is not cleared here; only
   * setUpdateTime(false) clears it.
   */
  public void stopTimeDispose() {
    updateTime = false;
    disposeSingle(timeDisposable);
    if (null != itemClickListener) {
      itemClickListener.updateEvent(getItemCount() - 1, time);
    }
  }

  public void syncTimeDispose(TextView textView, int position) {
    disposeSingle(timeDisposable);
    // Before the count is reset it belongs to the previous row, so that row receives it. Row 0 has
    // no previous row.
    if (null != itemClickListener && position != 0) {
      itemClickListener.updateEvent(position - 1, time);
    }
    time = 10;
    timePosition = position;
    // Ticks every millisecond on the io scheduler and is handled on the main thread, so the text
    // view can be updated from the callback.
    timeDisposable = Observable.interval(1, TimeUnit.MILLISECONDS)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        aLong -> {
          int value = time + 1;
          time = value;
          // Below 1000 each tick is shown in ms. From 1000 on, the text changes only every 100
          // ticks: 1500 shows 1.5s, and 2000 shows 2s because #.# drops a trailing zero.
          if (time < 1000) {
            CommonUtils.setTextWithSuffix(time, "ms", textView);
            return;
          }
          if (time % 100 == 0) {
            String s = new DecimalFormat("#.#").format(time / 1000f) + "s";
            textView.setText(s);
          }
          // With the default of 6000 the count stops at 6000. complete fires before
          // stopTimeDispose reports the final count.
          if (time >= maxKeepTime) {
            if (null != itemClickListener) {
              itemClickListener.complete();
            }
            stopTimeDispose();
          }
        },
        // restart the timer after an error
        throwable -> syncTimeDispose(textView, position)
      );
  }

  /**
   * Uses the same format as the live counter: 999 gives 999ms and 2300 gives 2.3s.
   */
  private String timeFormat(int keepTime) {
    return keepTime < 1000 ? keepTime + "ms" : new DecimalFormat("#.#").format(keepTime / 1000f) + "s";
  }

  public static class TimeViewHolder extends RecyclerView.ViewHolder {
    TextView indexView;
    TextView timeView;

    public TimeViewHolder(@NonNull View itemView) {
      super(itemView);
      indexView = itemView.findViewById(R.id.tv_index);
      timeView = itemView.findViewById(R.id.tv_time);
    }
  }

  /**
   * Turning this off resets timePosition, so a later run can start again from row 0.
   */
  public void setUpdateTime(boolean updateTime) {
    this.updateTime = updateTime;
    if (!updateTime) timePosition = -1;
  }

  public void setMaxKeepTime(int maxKeepTime) {
    this.maxKeepTime = maxKeepTime;
  }

  public List<TimeViewHolder> getTimeViewHolders() {
    return timeViewHolders;
  }
}
