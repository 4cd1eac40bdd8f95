/*
 * Builds a floating chat overlay that is attached straight to the WindowManager. It shows a
 * reversed message list with the newest entry at index 0, plays stage animations and plays
 * locale-specific audio prompts. Callers feed it status stages through updateChatView, message
 * text through updateMessage and network results through updateNetWorkView. Each of these hands
 * its view work to the UI thread as a posted Runnable, mostly ViewActionTask or MessageUpdateTask,
 * which call back into the static helpers at the bottom. Taps are reported outward as negative
 * action codes on the OnViewEventListener, and a LocaleChangeReceiver registered while shown
 * refreshes the texts after a language change.
 */
package com.quavetro.rtc.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavetro.rtc.R;
import com.quavetro.rtc.databinding.ViewVoiceChatLayoutBinding;
import com.quavetro.rtc.inter.OnViewEventListener;
import com.quavetro.rtc.model.MessageBean;
import com.quavetro.rtc.model.RtcStatusMessage;
import com.quavetro.rtc.model.Stage;
import com.quavetro.rtc.util.RawAudioPlayer;
import com.quavetro.rtc.util.RtcUtils;
import com.quavetro.rtc.util.ScreenUtils;
import com.quavetro.rtc.view.adapter.ItemMessageAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <h3>AI 对话界面</h3>
 */
public class AIVoiceChatView extends FrameLayout {

    // 悬浮窗的纵向偏移
    private static final int MARGIN_TOP = 60 * 2;
    /**
     * Static, so one fair lock orders the round bookkeeping in updateMessage across every
     * instance; fairness hands it to waiting threads in arrival order.
     */
    private static final ReentrantLock FAIR_LOCK = new ReentrantLock(true);
    private final BroadcastReceiver mLanguageReceiver;
    private ViewVoiceChatLayoutBinding binding;
    private Context mContext;
    private ItemMessageAdapter messageAdapter;
    private WindowManager.LayoutParams params;
    private WindowManager windowManager;
    /**
     * Set by show and setParamsShow and cleared by hide; initView already attaches the root window
     * while this is still false, which is why show checks the root's parent before adding it.
     */
    private boolean displayed;
    private final Handler mainHandler;
    /**
     * True when the last message of the current round carried a finished status, so the next
     * message is inserted as a new row instead of replacing row 0.
     */
    private volatile boolean complete;
    /**
     * Stays -1 until a message with a real round id arrives; a message carrying -1 never starts a
     * new round.
     */
    private volatile int roundId;
    private AnimationDrawable loadingAnimation;
    /**
     * Gates updateChatView: while false, every stage update only closes the speak animation.
     */
    private boolean isCanSpeak;
    /**
     * Prevents registering the receiver twice; hide clears it so the next show registers again.
     */
    private boolean localeReceiverRegistered;
    /**
     * Receives action codes: -1 closed, -2 reconnect, -3 stop, -4 expanded while offline, -5 and
     * -6 voice toggle, -7 locale refreshed, -8 chatBuy tapped.
     */
    private OnViewEventListener viewEventListener;

    /**
     * mContext must be assigned before initView, because initView reads it for orientation and
     * screen size.
     */
    public AIVoiceChatView(Context context) {
        super(context);
        mainHandler = new Handler(Looper.getMainLooper());
        mLanguageReceiver = new LocaleChangeReceiver(this);
        roundId = -1;
        loadingAnimation = null;
        complete = true;
        displayed = false;
        isCanSpeak = false;
        mContext = context;
        initView(context);
    }

    public AIVoiceChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainHandler = new Handler(Looper.getMainLooper());
        mLanguageReceiver = new LocaleChangeReceiver(this);
        roundId = -1;
        loadingAnimation = null;
        complete = true;
        displayed = false;
        isCanSpeak = false;
        mContext = context;
        initView(context);
    }

    /**
     * 消息滚动
     */
    private final Runnable scrollerRunnable = new Runnable() {
        @Override
        public void run() {
            // With the reversed layout manager, position 0 is the newest message, so this scrolls
            // to the latest reply.
            binding.messageRecycler.smoothScrollToPosition(0);
        }
    };

    private void initView(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = ScreenUtils.getScreenWidth(context);
        int height = ScreenUtils.getScreenHeight(context);
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        params = p;
        // The width is a third of the longer screen side in either orientation, e.g. 2400x1080
        // gives 800 pixels.
        p.width = Math.max(width, height) / 3;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.x = 0;
        p.y = MARGIN_TOP; // 初始位置
        // 横屏 右将  竖屏居下
        if (ScreenUtils.isLandscapeScreen(mContext)) {
            p.gravity = Gravity.TOP | Gravity.END;
        } else {
            p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // The window is not focusable and not touch-modal, so key input and touches outside the
        // panel still reach the app beneath.
        p.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // From API 26 an overlay must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            p.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            p.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        p.format = PixelFormat.TRANSLUCENT;
        // Not attached to this FrameLayout: the binding root becomes its own overlay window below.
        binding = ViewVoiceChatLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        initMessageView(context);
        initLocaleReceiver();
        // 最大高度① 当前屏幕宽高较小的值
        ViewGroup.LayoutParams layoutParams = binding.chatLayout.getLayoutParams();
        // E.g. 1080 pixels on a 2400x1080 screen, whichever way it is held.
        layoutParams.height = Math.min(ScreenUtils.getScreenHeight(mContext), ScreenUtils.getScreenWidth(mContext));
        binding.chatLayout.setLayoutParams(layoutParams);
        // The root window is shown as soon as the view is constructed, before any show call.
        windowManager.addView(binding.getRoot(), p);
    }

    private void initLocaleReceiver() {
        // Registering the same receiver twice would deliver each broadcast twice, so a second call
        // returns here.
        if (localeReceiverRegistered) return;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        mContext.registerReceiver(mLanguageReceiver, intentFilter);
        localeReceiverRegistered = true;
    }

    private Locale getCurrentLocale(Configuration configuration) {
        // Takes the first, highest-priority entry of the configuration's locale list.
        return configuration.getLocales().get(0);
    }

    /**
     * 按系统语言播放网络异常提示音
     */
    private void playNetMusic(Context context, String language) {
        // A new player is created on each call.
        RawAudioPlayer audioPlayer = new RawAudioPlayer(context);
        // getLanguage yields a code such as zh, so any Chinese variant gets the Chinese prompt and
        // every other language gets English.
        if (language.startsWith("zh")) {
            audioPlayer.play(R.raw.network_zh);
        } else {
            audioPlayer.play(R.raw.network_en);
        }
    }

    /**
     * 初始化对话列表
     */
    private void initMessageView(Context context) {
        // The network is checked once here at construction; later changes are handled by
        // updateNetWorkView and updateTipMessage.
        if (!RtcUtils.verifyNetwork(context)) {
            binding.chatTextView.setText(context.getString(R.string.chat_net_error));
            playNetMusic(context, getCurrentLocale(context.getResources().getConfiguration()).getLanguage());
        }
        binding.btnExpand.setOnClickListener(v -> {
            binding.floatLayout.setVisibility(View.GONE);
            binding.chatLayout.setVisibility(View.VISIBLE);
            // Expanding moves y to 0 so the panel sits flush to its gravity edge; collapsing
            // restores MARGIN_TOP.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 位置重置
            params.y = 0;
            windowManager.updateViewLayout(binding.getRoot(), params);
            // 展示网络问题
            if (!RtcUtils.verifyNetwork(context)) {
                if (Objects.nonNull(viewEventListener)) {
                    viewEventListener.action(-4);
                }
            }
        });
        // Tag 1 means the voice icon is showing and tag 2 the silent icon; a click reports -5 or
        // -6 and flips the tag.
        binding.btnVoice.setTag(1);
        binding.btnVoice.setOnClickListener(v -> {
            if (Objects.isNull(viewEventListener)) return;
            Object tag = binding.btnVoice.getTag();
            if (!(tag instanceof Integer)) return;
            int flag = (int) tag;
            // Both checks read the flag captured before the tag changes, so exactly one branch
            // runs per click.
            if (1 == flag) {
                viewEventListener.action(-5);
                binding.btnVoice.setTag(2);
                binding.btnVoice.setImageResource(R.drawable.ic_chat_silent);
            }
            if (2 == flag) {
                viewEventListener.action(-6);
                binding.btnVoice.setTag(1);
                binding.btnVoice.setImageResource(R.drawable.ic_chat_voice);
            }
        });
        binding.btnContract.setOnClickListener(v -> {
            // 最小化
            binding.floatLayout.setVisibility(VISIBLE);
            binding.chatLayout.setVisibility(GONE);
            // 位置重置
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.y = MARGIN_TOP;
            windowManager.updateViewLayout(binding.getRoot(), params);
        });
        // The tag comes from updateStopLoadView. Tag 2 (reconnect) sends -2 and tag 3 (stop) sends
        // -3; tag 4 (close) and tag -1 (set while a speak animation runs) do nothing here.
        binding.buttonLayout.setOnClickListener(v -> {
            Object tag = binding.buttonLayout.getTag();
            if (!(tag instanceof Integer)) return;
            int flag = (int) tag;
            if (Objects.isNull(viewEventListener)) return;
            // Swaps the reconnect label for a loading image until the next stage update replaces
            // it.
            if (2 == flag) { // 重联
                viewEventListener.action(-2);
                // 界面变化
                binding.stopChatView.setVisibility(GONE);
                binding.speakView.setVisibility(VISIBLE);
                binding.speakView.setBackground(null);
                binding.speakView.setImageResource(R.drawable.animated_loading);
            }
            if (3 == flag) { // 停止
                viewEventListener.action(-3);
            }
        });
        // Reports action -8 to the listener.
        binding.chatBuy.setOnClickListener(v -> viewEventListener.action(-8));
        binding.btnClose.setOnClickListener(v -> hide());
        binding.btnClose2.setOnClickListener(v -> hide());
        // 对话列表控制
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置对话靠下   这里需要设置为逆向 并且滚动条靠底 离底部越远 下标越大 显示在上层
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        binding.messageRecycler.setLayoutManager(layoutManager);
        // The static insert, replace and remove helpers mutate the adapter's list in place, so
        // every change to it must happen on the UI thread.
        this.messageAdapter = new ItemMessageAdapter(context, new ArrayList<>());
        binding.messageRecycler.setAdapter(messageAdapter);
        // 更新停止按钮状态
        updateStopLoadView(3);
    }

    /**
     * 语言切换后刷新界面
     */
    private void updateLocalView(Context context) {
        // Later drawable and string lookups use this application context.
        mContext = context.getApplicationContext();
        Configuration configuration = context.getResources().getConfiguration();
        if (messageAdapter != null) {
            messageAdapter.onConfigurationChanged(configuration);
        }
        if (!RtcUtils.verifyNetwork(context)) {
            binding.chatTextView.setText(context.getString(R.string.chat_net_error));
        }
        binding.chatTitleView.setText(R.string.chat_name);
        // Re-applies the button label in the new language from its current tag; a tag of -1 takes
        // the default branch and becomes the reconnect label with tag 2.
        Object tag = binding.buttonLayout.getTag();
        if (tag instanceof Integer) {
            updateStopLoadView((Integer) tag);
        }
        // The listener is told with -7 that the locale refresh has run.
        if (Objects.nonNull(viewEventListener)) {
            viewEventListener.action(-7);
        }
    }

    /**
     * 展示错误信息
     *
     * @param resultCode 错误码
     */
    public void updateNetWorkView(int resultCode) {
        // A code of -1 posts action 0, which inserts the network error row; any other code posts
        // action 1, which removes that row if present.
        if (-1 == resultCode) { // 网络异常
            post(new ViewActionTask(this, 0));
        } else {
            post(new ViewActionTask(this, 1));
        }
    }

    /**
     * 屏幕切换
     *
     * @param landscape 是否是横屏
     */
    public void setParamsShow(boolean landscape) {
        if (landscape) {
            params.gravity = Gravity.TOP | Gravity.END;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        params.y = MARGIN_TOP;
        // 显示隐藏则直接添加  显示 则更新
        if (binding.getRoot().getParent() != null) {
            // The root may already be attached from initView, and WindowManager.addView throws for
            // an attached view, so an attached root is only updated.
            windowManager.updateViewLayout(binding.getRoot(), params);
        } else {
            windowManager.addView(binding.getRoot(), params);
        }
        // hide unregisters the receiver, so it is registered again here.
        initLocaleReceiver();
        displayed = true;
    }

    /**
     * 停止按钮状态更新
     *
     * @param type 3 停止 4 关闭 其他 重连
     */
    private void updateStopLoadView(int type) {
        Drawable loadActiveDrawable;
        // If the drawable fails to load, the method returns before the tag is changed, leaving the
        // previous tag in place.
        switch (type) {
            case 3:
                loadActiveDrawable = mContext.getDrawable(R.drawable.ic_chat_stop);
                if (Objects.isNull(loadActiveDrawable)) return;
                loadActiveDrawable.setBounds(0, 0, loadActiveDrawable.getIntrinsicWidth(), loadActiveDrawable.getIntrinsicHeight());
                binding.stopChatView.setCompoundDrawables(loadActiveDrawable, null, null, null);
                binding.stopChatView.setText(R.string.stop_saying);
                binding.buttonLayout.setTag(3);
                break;
            case 4:
                loadActiveDrawable = mContext.getDrawable(R.drawable.ic_chat_unknow);
                if (Objects.isNull(loadActiveDrawable)) return;
                loadActiveDrawable.setBounds(0, 0, loadActiveDrawable.getIntrinsicWidth(), loadActiveDrawable.getIntrinsicHeight());
                binding.stopChatView.setCompoundDrawables(loadActiveDrawable, null, null, null);
                binding.stopChatView.setText(R.string.close_saying);
                binding.buttonLayout.setTag(4);
                break;
            // Any type besides 3 and 4 shows the reconnect label with no icon and stores tag 2;
            // this includes the 2 passed by addNetErrorMessage.
            default:
                binding.stopChatView.setCompoundDrawables(null, null, null, null);
                binding.stopChatView.setText(R.string.chat_reconnect);
                binding.buttonLayout.setTag(2);
                break;
        }
    }

    /**
     * 获取最新的动作
     *
     * @param chatMessage 状态消息
     */
    public void updateChatView(RtcStatusMessage chatMessage) {
        if (Objects.isNull(chatMessage)) return;
        // A null message is ignored, but while speaking is off every update only closes the
        // animation.
        if (!isCanSpeak) {
            closeSpeakAnimation();
            return;
        }
        // Stage codes: 1 starts the swelling animation. 3 posts action 4, which restores the stop
        // button. 4 and 5 start the falling animation, and 4 also drops the thinking row. Any
        // other code changes nothing.
        Stage stage = chatMessage.getStage();
        if (Objects.isNull(stage)) return;
        System.out.println("当前的类型====" + stage.getCode());
        // 播放开始说话类型动画
        if (1 == stage.getCode()) {
            updateSpeakAnimation(R.drawable.view_swell_animation);
        }
        // 停止说话动画
        if (3 == stage.getCode()) {
            stopSpeakAnimation();
        }
        if (4 == stage.getCode()) {
            updateSpeakAnimation(R.drawable.view_fall_animation);
            // 移除思考中的消息
            this.post(new ViewActionTask(this, 3));
        }
        if (5 == stage.getCode()) {
            updateSpeakAnimation(R.drawable.view_fall_animation);
        }
    }

    /**
     * 更新说话动画
     *
     * @param animationResId 动画资源ID
     */
    private void updateSpeakAnimation(int animationResId) {
        // Posted because callers may run off the UI thread. Setting the tag to -1 makes
        // buttonLayout clicks do nothing until updateStopLoadView runs again.
        this.post(() -> {
            binding.speakView.setVisibility(VISIBLE);
            binding.speakView.setImageDrawable(null);  // 清除图片
            binding.stopChatView.setVisibility(GONE);
            binding.buttonLayout.setTag(-1);
            // The running animation is stopped before its background is replaced.
            if (binding.speakView.getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) binding.speakView.getBackground()).stop();
            }
            // The cast below requires this resource to inflate to an AnimationDrawable.
            binding.speakView.setBackgroundResource(animationResId);  // 设置新的背景动画
            ((AnimationDrawable) binding.speakView.getBackground()).start();  // 启动动画
        });
    }

    /**
     * 问题和回答统一做更新
     *
     * @param messageBean 消息实体
     */
    public synchronized void updateMessage(MessageBean messageBean) {
        // synchronized serializes calls on this instance. The caption update posted next shows the
        // newest text or the loading animation, however the list row is handled.
        if (Objects.isNull(messageAdapter)) return;
        if (Objects.isNull(messageBean)) return;
        // 更新动画
        this.post(() -> updateChatText(messageBean));
        FAIR_LOCK.lock();
        try {
            int roundId = messageBean.getRoundId();
            // Example: the first message of round 7 after round 6 stores 7 and forces an insert,
            // even if round 6 never finished.
            if (-1 != roundId && this.roundId != roundId) {
                this.roundId = roundId;
                this.complete = true;
            }
            // The posted task changes this same list later on the UI thread; only the choice
            // between insert and replace is made now, under the lock.
            List<MessageBean> dataList = messageAdapter.getDataList();
            // 先更新视图
            if (complete) {
                // 第一次 插入
                post(new MessageUpdateTask(this, dataList, messageBean, 0));
            } else {
                // Row 0 still belongs to an unfinished message of this round, so its content is
                // overwritten in place.
                post(new MessageUpdateTask(this, dataList, messageBean, 1));
            }
            // 滚动条 移动到顶部
        } finally {
            // Recorded in finally so the next call knows whether this message was final. Round 7
            // with statuses false, false, true gives insert, replace, replace, and a fourth
            // message of round 7 is inserted as a new row.
            complete = messageBean.isStatus();
            FAIR_LOCK.unlock();
        }
        // Cancelling the pending scroll first means a burst of updates produces one scroll, 200 ms
        // after the last of them.
        binding.messageRecycler.removeCallbacks(scrollerRunnable);
        binding.messageRecycler.postDelayed(scrollerRunnable, 200);
    }

    /**
     * 空消息显示加载动画 否则显示消息内容
     */
    private void updateChatText(MessageBean bean) {
        String message = bean.getMessage();
        // Empty or null text shows the loading animation in place of the caption and hides the
        // mark.
        if (TextUtils.isEmpty(message)) {
            startLoadAnimation();
            binding.chatMark.setVisibility(GONE);
            return;
        }
        stopLoadAnimation();
        // The mark is shown only for messages whose from value is 2.
        binding.chatMark.setVisibility(2 == bean.getFrom() ? VISIBLE : GONE);
        binding.chatTextView.setText(message);
    }

    private void startLoadAnimation() {
        binding.chatTextView.setVisibility(GONE);
        binding.chatLoadView.setVisibility(VISIBLE);
        binding.chatLoadView.setBackgroundResource(R.drawable.view_loading_animation);
        // The cast requires view_loading_animation to inflate to an AnimationDrawable.
        loadingAnimation = (AnimationDrawable) binding.chatLoadView.getBackground();
        loadingAnimation.start();
    }

    private void stopLoadAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        binding.chatTextView.setVisibility(VISIBLE);
        binding.chatLoadView.setVisibility(GONE);
        binding.chatTextView.setBackground(null);
        // Clearing the reference makes a repeated stop skip the animation call.
        loadingAnimation = null;
    }

    /**
     * 获取最新的回复 来决定 是否展示按钮
     *
     * @param message 大模型展示的消息卡片
     */
    public void updateVipAIView(String message) {
        // Posted so it may be called from any thread.
        this.post(() -> updateTipMessage(message));
    }

    private void updateTipMessage(String message) {
        // While the panel is collapsed and offline, the main caption is also replaced by the
        // network error text.
        if (!RtcUtils.verifyNetwork(mContext) && binding.floatLayout.getVisibility() == VISIBLE) {
            binding.chatTextView.setText(mContext.getString(R.string.chat_net_error));
        }
        binding.tipMessageView.setText(message);
    }

    /**
     * 展示答案的悬浮按钮
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    public void show(int x, int y) {
        params.x = x;
        params.y = y;
        // Once displayed, only the position is updated. Otherwise this view is added as a window
        // too, and the root is added only if it is no longer attached.
        if (displayed) {
            windowManager.updateViewLayout(this, params);
        } else {
            windowManager.addView(this, params);
            if (binding.getRoot().getParent() == null) {
                windowManager.addView(binding.getRoot(), params);
            }
        }
        // hide unregisters the receiver, so each show registers it again.
        initLocaleReceiver();
        displayed = true;
    }

    public void show() {
        // Reuses the last position, which starts as x 0 and y MARGIN_TOP.
        show(params.x, params.y);
    }

    public void hide() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException;
        // catching it lets hide run when no receiver is registered.
        try {
            mContext.unregisterReceiver(mLanguageReceiver);
        } catch (Exception e) {
            // warning 忽略异常
        }
        localeReceiverRegistered = false;
        // Only the first call after showing removes the windows; a second call returns here.
        if (!displayed) return;
        if (getParent() != null) {
            windowManager.removeView(this);
        }
        windowManager.removeView(binding.getRoot());
        // Drops any pending locale refresh, since LocaleChangeReceiver posts on this same handler.
        mainHandler.removeCallbacksAndMessages(null);
        displayed = false;
        if (Objects.nonNull(viewEventListener)) {
            // The listener is told with -1 that the overlay was closed.
            viewEventListener.action(-1);
        }
    }

    public boolean isDisplayed() {
        return displayed;
    }

    /**
     * Lays out no children; the visible content lives in the separate root window.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 新增非游戏相关问题
     */
    public void onNotGameQuestion() {
        // The locale is read on each call, so a language change applies without a refresh.
        Configuration configuration = mContext.getResources().getConfiguration();
        Locale locale = getCurrentLocale(configuration);
        String language =  locale.getLanguage();
        // 展示配音模版
        RawAudioPlayer audioPlayer = new RawAudioPlayer(mContext);
        if (language.startsWith("zh")) {
            audioPlayer.play(R.raw.illegal_game);
        } else if (language.startsWith("ja")) {
            audioPlayer.play(R.raw.illegal_game_ja);
        }  else{
            audioPlayer.play(R.raw.illegal_game_en);
        }
    }

    /**
     * 设置是否可以开口说话
     *
     * @param canSpeak 是否说话
     */
    public void setCanSpeak(boolean canSpeak) {
        // When speaking is turned off, the animation is closed at once instead of waiting for the
        // next stage update.
        isCanSpeak = canSpeak;
        if (!canSpeak) {
            closeSpeakAnimation();
        }
    }

    /**
     * 结束说话动画
     */
    private void closeSpeakAnimation() {
        // Action 2 runs finishSpeakAnimation, which leaves the close label with tag 4.
        this.post(new ViewActionTask(this, 2));
    }

    /**
     * 停止说话动画
     */
    private void stopSpeakAnimation() {
        // Action 4 falls to ViewActionTask's default branch, resetSpeakAnimation, which restores
        // the stop label with tag 3.
        this.post(new ViewActionTask(this, 4));
    }

    public void setOnEventListener(OnViewEventListener viewEventListener) {
        this.viewEventListener = viewEventListener;
    }

    /**
     * 列表顶部插入网络异常消息
     */
    public static void addNetErrorMessage(AIVoiceChatView view) {
        // Runs on the UI thread through ViewActionTask action 0. A from-3 row already at index 0
        // means the error is showing, so repeated failures add only one row.
        List<MessageBean> dataList = view.messageAdapter.getDataList();
        if (!dataList.isEmpty() && 3 == dataList.get(0).getFrom()) return;
        MessageBean bean = new MessageBean();
        bean.setFrom(3);
        bean.setThinking(false);
        dataList.add(0, bean);
        view.messageAdapter.notifyItemInserted(0);
        view.binding.chatTextView.setText(view.mContext.getString(R.string.chat_net_error));
        view.binding.stopChatView.setVisibility(VISIBLE);
        view.binding.speakView.setVisibility(GONE);
        // Type 2 takes the default branch and shows the reconnect label.
        view.updateStopLoadView(2);
        view.binding.messageRecycler.smoothScrollToPosition(0);
    }

    /**
     * 移除顶部的网络异常消息
     */
    public static void removeNetErrorMessage(AIVoiceChatView view) {
        List<MessageBean> dataList = view.messageAdapter.getDataList();
        if (dataList.isEmpty()) return;
        // Only a from-3 row at the top is removed, so the call does nothing when no error row is
        // showing.
        if (3 != dataList.get(0).getFrom()) return;
        dataList.remove(0);
        view.messageAdapter.notifyItemRemoved(0);
        if (!dataList.isEmpty()) {
            MessageBean bean = dataList.get(0);
            if (bean != null) {
                // The caption falls back to the message now at the top.
                view.binding.chatTextView.setText(bean.getMessage());
            }
        }
        view.binding.speakView.setImageDrawable(null);
        // The animation is posted, so it runs after the tag 3 set below, then sets the tag to -1
        // and hides the stop button.
        view.updateSpeakAnimation(R.drawable.view_fall_animation);
        view.updateStopLoadView(3);
    }

    public static void finishSpeakAnimation(AIVoiceChatView view) {
        // Hides the speaking indicator and shows the close label with tag 4, which buttonLayout
        // clicks ignore.
        view.binding.speakView.setVisibility(GONE);
        view.binding.speakView.setBackground(null);
        view.binding.stopChatView.setVisibility(VISIBLE);
        if (view.binding.speakView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) view.binding.speakView.getBackground()).stop();
        }
        view.updateStopLoadView(4);
    }

    /**
     * Ends with the stop label and tag 3, so the next buttonLayout click sends -3.
     */
    public static void resetSpeakAnimation(AIVoiceChatView view) {
        view.binding.speakView.setVisibility(GONE);
        view.binding.speakView.setBackground(null);
        view.binding.stopChatView.setVisibility(VISIBLE);
        if (view.binding.speakView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) view.binding.speakView.getBackground()).stop();
        }
        view.updateStopLoadView(3);
    }

    /**
     * 移除顶部思考中的消息
     */
    public static void removeThinkingMessage(AIVoiceChatView view) {
        ItemMessageAdapter messageAdapter = view.messageAdapter;
        if (messageAdapter == null) return;
        List<MessageBean> dataList = messageAdapter.getDataList();
        if (dataList.isEmpty()) return;
        // Only a thinking row at the top is removed; thinking rows further down stay.
        if (dataList.get(0).isThinking()) {
            dataList.remove(0);
            view.messageAdapter.notifyItemRemoved(0);
        }
    }

    public static void insertMessage(AIVoiceChatView view, List list, MessageBean bean) {
        // Index 0 is the newest row because the layout is reversed.
        list.add(0, bean);
        view.messageAdapter.notifyItemInserted(0);
    }

    public static void replaceMessage(AIVoiceChatView view, List list, MessageBean bean) {
        // The list must not be empty; this overwrites the row created by the previous unfinished
        // message.
        list.set(0, bean);
        view.messageAdapter.notifyItemChanged(0);
    }

    public static Handler getMainHandler(AIVoiceChatView view) {
        // Exposed so LocaleChangeReceiver posts and cancels on the same handler that hide clears.
        return view.mainHandler;
    }

    public static void onLocaleChanged(AIVoiceChatView view, Context context) {
        view.updateLocalView(context);
    }
}
