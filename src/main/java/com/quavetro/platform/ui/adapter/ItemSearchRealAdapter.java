/*
 * Shows search results as rows whose name text is recoloured: the whole name in a faint default
 * colour, each occurrence of the current search key in a highlight colour, and each occurrence of
 * the key with its spaces removed. The key is stored in the adapter and read at bind time, so
 * setSearchKey must run before result rows bind, and rows only repaint for a new key when they are
 * rebound. A tap on a row's name goes to the one registered listener with the holder's current
 * adapter position. View type 0 gets an empty-state row instead.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.databinding.ItemSearchRealLayoutBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.SearchModel;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ItemSearchRealAdapter extends BaseEmptyAdapter<SearchModel> {
    /**
     * Only one listener is held, so a later addOnItemClickListener call replaces the earlier one;
     * while it is null, taps do nothing.
     */
    private OnItemClickListener itemClickListener;
    private final Context mContext;
    /**
     * Read by initSpannableText on every bind of a result row, and must be non-null by then
     * because Pattern.quote and replace are called on it.
     */
    private String searchKey;
    public ItemSearchRealAdapter(Context context, List<SearchModel> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates the empty-state layout and returns the base class's holder; any
        // other type gets a result row.
        if (viewType == 0) {
            ItemEmptyLayoutBinding binding = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new BaseEmptyAdapter.EmptyViewHolder(binding.getRoot());
        }
        ItemSearchRealLayoutBinding binding = ItemSearchRealLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new SearchRealViewHolder(binding.getRoot());
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    //初始化文本数据
    private void initSpannableText(String search, TextView tvSearch) {
        // Builds the coloured text in layers: a default-colour span over the whole string, then a
        // highlight span for each literal match of the key, then another for each match of the key
        // with spaces stripped. Matching is case-sensitive. Example: key "a b" on the name "a b /
        // ab" marks 0–3 in the first pass and 6–8 in the second.
        SpannableString spannableString = new SpannableString(search);
        //设置默认颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getColor(R.color.white_30));
        spannableString.setSpan(foregroundColorSpan, 0, search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置高亮颜色
        Pattern pattern = Pattern.compile(Pattern.quote(searchKey));
        Matcher machFirst = pattern.matcher(search);
        while (machFirst.find()) {
            // The ClickableSpan has an empty onClick and is used for its updateDrawState, which
            // paints the match in the highlight colour and turns off the link underline.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getColor(R.color.secondary_1));
                    ds.setUnderlineText(false);
                }
            }, machFirst.start(), machFirst.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //删除空格匹配
        String subString = searchKey.replace(" ", "");
        // Second pass with spaces stripped; when the key has no spaces it spans the same ranges
        // again, which leaves the colours unchanged.
        Matcher machLast = Pattern.compile(Pattern.quote(subString)).matcher(search);
        while (machLast.find()) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getColor(R.color.secondary_1));
                    ds.setUnderlineText(false);
                }
            }, machLast.start(), machLast.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvSearch.setText(spannableString);
        // A transparent highlight stops the TextView tinting a span while it is pressed.
        // LinkMovementMethod is what passes touches on to the ClickableSpans.
        tvSearch.setHighlightColor(Color.TRANSPARENT);
        tvSearch.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Static entry point that takes the adapter explicitly and forwards to its private click
     * handler.
     */
    public static void onResultClicked(ItemSearchRealAdapter adapter, RecyclerView.ViewHolder holder, View v) {
        adapter.handleResultClick(holder, v);
    }

    private void handleResultClick(RecyclerView.ViewHolder holder, View v) {
        if (itemClickListener != null) {
            // getAdapterPosition is read at tap time, so the index follows moves since binding. It
            // can be RecyclerView.NO_POSITION while an update is pending, and that value is passed
            // on as it is.
            itemClickListener.onItemClick(holder.getAdapterPosition());
        }
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        this.itemClickListener = listener;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty-state holders match neither check and get nothing bound.
        if (holder instanceof SearchRealViewHolder) {
            SearchRealViewHolder realViewHolder = (SearchRealViewHolder) holder;
            SearchModel model = dataList.get(position);
            // A null model skips the text update, but the click listener below is still attached.
            if (model != null) {
                initSpannableText(model.getName(), realViewHolder.searchName);
            }
            realViewHolder.searchName.setOnClickListener(v -> handleResultClick(holder, v));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class SearchRealViewHolder extends RecyclerView.ViewHolder {
        TextView searchName;
        LinearLayout realLayout;
        public SearchRealViewHolder(@NonNull View view) {
            super(view);
            searchName = view.findViewById(R.id.tv_searchName);
            realLayout = view.findViewById(R.id.realLayout);
        }
    }
}
