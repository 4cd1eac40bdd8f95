/*
 * A RecyclerView adapter that shows one platform icon per PlatformBean in the list held by
 * BaseAdapter. Each row's view is inflated from ItemPlatformIconLayoutBinding, and its ImageView
 * is cached in a holder. When a row is bound, the OSS host is joined with the bean's avatar path
 * to form a URL, and Glide loads that URL into the cached ImageView.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemPlatformIconLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.PlatformBean
import com.quavetro.platform.util.AppUtil

/**
 *
 * 平台icon adapter
 *
 */
class PlatformIconAdapter(private val mContext: Context, dataList: List<PlatformBean>?) :
    BaseAdapter<PlatformBean>() {

    /**
     * The list passed in is stored in the dataList inherited from BaseAdapter, which is where
     * onBindViewHolder reads rows from.
     */
    init {
        this.dataList = dataList
    }

    class GameRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iconImg: ImageView

        init {
            iconImg = itemView.findViewById(R.id.iconImg)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemViewBinding =
            ItemPlatformIconLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return GameRecommendViewHolder(itemViewBinding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders of this adapter's own type are filled in; any other holder is left as it
        // is.
        if (holder is GameRecommendViewHolder) {
            val platformBean = dataList[position]
            // The host and avatar are joined with no separator, so host "h/" and avatar "a.png"
            // give "h/a.png".
            val url = String.format("%s%s", AppUtil.getOssHost(), platformBean.getAvatar())
            // Glide shows icon_game_loading while the image loads and icon_game_fail if the load
            // fails.
            Glide.with(mContext).load(url).placeholder(R.mipmap.icon_game_loading).error(R.mipmap.icon_game_fail)
                .into(holder.iconImg)
        }
    }
}
