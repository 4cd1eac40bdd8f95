/*
 * Shows one image per string in dataList, each loaded by Glide from the AppUtil.getOssHost() value
 * with that string appended.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemGameImgLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.util.AppUtil

class GameImgAdapter(private val mContext: Context, dataList: List<String>?) : BaseAdapter<String>() {

    init {
        this.dataList = dataList
    }

    /**
     * Holds the one image view each row binds into.
     */
    class GameRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivInfo: ShapeableImageView = itemView.findViewById(R.id.ivInfo)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameRecommendViewHolder) {
            val img= dataList!![position]
            // No separator is added, so host h/ and path a.png give h/a.png; the loading icon
            // shows until the load ends and the fail icon replaces it on error.
            Glide.with(mContext)
                .load(String.format("%s%s", AppUtil.getOssHost(), img))
                .placeholder(R.mipmap.icon_game_loading)
                .error(R.mipmap.icon_game_fail)
                .into(holder.ivInfo)

        }
    }

    /**
     * One layout serves every row whatever viewType is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mViewHolder = GameRecommendViewHolder(ItemGameImgLayoutBinding.inflate(LayoutInflater.from(mContext),parent,false).root
        )
        return mViewHolder
    }
}
