/*
 * Binds a list of MessageBean entries to RecyclerView rows. Each row inflates one layout and shows
 * one of four states: a loading bubble with a frame animation while the message is thinking, a
 * sent bubble for from 1, a Markdown-rendered received bubble for from 2, or a network-error panel
 * for from 3. The list is held by reference, and changes made to it reach the rows only after a
 * notify call. The frameAnimation field tracks the loading animation started most recently, and
 * cleanupAnimation stops it once the holder showing it is rebound to a non-thinking item.
 */
package com.quavetro.rtc.view.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.rtc.R;
import com.quavetro.rtc.databinding.ItemMessageLayoutBinding;
import com.quavetro.rtc.model.MessageBean;
import com.quavetro.rtc.util.MarkdownUtils;

import java.util.List;

public class ItemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<MessageBean> dataList;
    /**
     * Holds the animation most recently started by a thinking row. A later thinking row overwrites
     * it, so cleanupAnimation can only stop that latest one.
     */
    private AnimationDrawable frameAnimation = null;
    /**
     * A copy made with the Configuration copy constructor, so later changes to the live object
     * can't alter the comparison in onConfigurationChanged.
     */
    private Configuration mLastConfig;

    /**
     * Looks up the row's child views once per inflated row so that binding does not repeat
     * findViewById. The send views form the outgoing bubble and the get views the incoming one.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout getLayout;
        TextView getTextView;
        TextView getTipView;
        ImageView chatMark;
        RelativeLayout sendLayout;
        TextView sendTextView;
        TextView sendTipView;
        ConstraintLayout exceptionLayout;
        View getAnimationView;
        TextView warningTextView;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.getLayout = itemView.findViewById(R.id.getLayout);
            this.getTextView = itemView.findViewById(R.id.getTextView);
            this.getTipView = itemView.findViewById(R.id.getTipView);
            this.sendLayout = itemView.findViewById(R.id.sendLayout);
            this.sendTextView = itemView.findViewById(R.id.sendTextView);
            this.sendTipView = itemView.findViewById(R.id.sendTipView);
            this.exceptionLayout = itemView.findViewById(R.id.exceptionLayout);
            this.getAnimationView = itemView.findViewById(R.id.getAnimationView);
            this.warningTextView = itemView.findViewById(R.id.warningTextView);
            this.chatMark = itemView.findViewById(R.id.chat_mark);
        }
    }

    /**
     * Snapshots the current configuration for later comparison and initializes MarkdownUtils
     * before any row is bound, because received rows render through it.
     */
    public ItemMessageAdapter(Context context, List<MessageBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        Configuration configuration = context.getResources().getConfiguration();
        this.mLastConfig = new Configuration(configuration);
        MarkdownUtils.init(context);
    }

    /**
     * Stops the animation and drops its callback when this holder shows it, and drops the view's
     * background, so a recycled holder doesn't keep showing loading frames.
     */
    private void cleanupAnimation(MessageViewHolder messageViewHolder) {
        if (this.frameAnimation != null && messageViewHolder.getAnimationView != null
                && messageViewHolder.getAnimationView.getBackground() == this.frameAnimation) {
            if (this.frameAnimation.isRunning()) {
                this.frameAnimation.stop();
            }
            // Clearing the callback detaches the drawable from the view, so it no longer asks that
            // view to redraw.
            this.frameAnimation.setCallback(null);
            this.frameAnimation = null;
        }
        if (messageViewHolder.getAnimationView != null) {
            messageViewHolder.getAnimationView.setBackground(null);
        }
    }

    // Rebinds error items (from == 3) so their localized text is refreshed.
    private void updateItemLocale() {
        for (int i = 0; i < this.dataList.size(); i++) {
            MessageBean messageBean = this.dataList.get(i);
            // Null entries are skipped, so error items after a null are still refreshed.
            if (messageBean == null) {
                continue;
            }
            // notifyItemChanged leads to onBindViewHolder, which reloads R.string.chat_net_error
            // from resources under the current configuration.
            if (3 == messageBean.getFrom()) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType. The binding is used only to get
        // its root view, which MessageViewHolder then searches by id.
        return new MessageViewHolder(ItemMessageLayoutBinding.inflate(LayoutInflater.from(this.mContext), parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MessageViewHolder) {
            MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
            MessageBean messageBean = this.dataList.get(position);
            // A null entry returns early, so a recycled holder keeps showing whatever it displayed
            // last.
            if (messageBean == null) {
                return;
            }
            int messageFrom = messageBean.getFrom();
            boolean thinking = messageBean.isThinking();
            String message = messageBean.getMessage();
            // chatMark and exceptionLayout are hidden for every item, thinking or not. The thinking
            // branch returns before cleanupAnimation.
            messageViewHolder.chatMark.setVisibility(View.GONE);
            messageViewHolder.exceptionLayout.setVisibility(View.GONE);
            if (thinking) {
                messageViewHolder.sendLayout.setVisibility(View.GONE);
                messageViewHolder.getLayout.setVisibility(View.VISIBLE);
                messageViewHolder.getAnimationView.setVisibility(View.VISIBLE);
                // The cast below depends on view_loading_animation inflating as an
                // AnimationDrawable.
                messageViewHolder.getAnimationView.setBackgroundResource(R.drawable.view_loading_animation);
                this.frameAnimation = (AnimationDrawable) messageViewHolder.getAnimationView.getBackground();
                this.frameAnimation.start();
                // A run of spaces is used instead of empty text, so the text view keeps some width
                // while the animation shows.
                messageViewHolder.getTextView.setText("                 ");
                messageViewHolder.getTipView.setVisibility(View.VISIBLE);
                messageViewHolder.getTipView.setText(R.string.chat_thinking);
                return;
            }
            // Runs before the from-specific branches so that a loading animation left by a
            // recycled thinking row is stopped and cleared first.
            cleanupAnimation(messageViewHolder);
            // These checks are separate ifs. A from value outside 1 to 3 changes no bubble
            // visibility, so the row keeps its earlier layout state apart from chatMark and
            // exceptionLayout being hidden.
            if (1 == messageFrom) {
                messageViewHolder.sendLayout.setVisibility(View.VISIBLE);
                messageViewHolder.getLayout.setVisibility(View.GONE);
                messageViewHolder.sendTextView.setText(message);
                messageViewHolder.sendTipView.setVisibility(View.GONE);
                messageViewHolder.sendTextView.setVisibility(View.VISIBLE);
            }
            if (2 == messageFrom) {
                messageViewHolder.sendLayout.setVisibility(View.GONE);
                messageViewHolder.getLayout.setVisibility(View.VISIBLE);
                messageViewHolder.getTipView.setVisibility(View.GONE);
                messageViewHolder.getTextView.setVisibility(View.VISIBLE);
                messageViewHolder.chatMark.setVisibility(View.VISIBLE);
                // Received text goes through MarkdownUtils rather than setText, and chatMark is
                // shown only for these rows.
                MarkdownUtils.renderMarkdown(messageViewHolder.getTextView, message);
            }
            // Error rows hide both bubbles and show a fixed localized string in place of the
            // message text.
            if (3 == messageFrom) {
                messageViewHolder.sendLayout.setVisibility(View.GONE);
                messageViewHolder.getLayout.setVisibility(View.GONE);
                messageViewHolder.exceptionLayout.setVisibility(View.VISIBLE);
                messageViewHolder.warningTextView.setText(R.string.chat_net_error);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called for it.
        if (this.dataList == null || this.dataList.isEmpty()) {
            return 0;
        }
        return this.dataList.size();
    }

    public void onConfigurationChanged(Configuration configuration) {
        // Configuration.equals compares many fields besides locale, so a change in any of them
        // triggers the rebind.
        if (!this.mLastConfig.equals(configuration)) {
            this.mLastConfig = new Configuration(configuration);
            this.mContext.createConfigurationContext(this.mLastConfig);
            updateItemLocale();
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<MessageBean> getDataList() {
        return this.dataList;
    }
}
