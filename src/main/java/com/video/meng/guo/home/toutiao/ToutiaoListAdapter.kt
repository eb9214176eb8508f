/*
 * Shows a list of ToutiaoModel items in a RecyclerView, using a one-image row or a three-image row
 * depending on each item's image count. setData swaps in the list and redraws it. getItemViewType
 * picks the row type, and onCreateViewHolder inflates the matching holder and stores the parent's
 * context. onBindViewHolder fills the text, loads the images with Glide and sets a click that
 * opens ToutiaoDetailActivity with the item's id. The context is set only in onCreateViewHolder,
 * which RecyclerView runs before the first bind of each new holder.
 */
package com.video.meng.guo.home.toutiao

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.video.meng.guo.R
import com.video.meng.guo.net.entitys.ToutiaoModel
import com.video.meng.guo.utils.DimenUtil

import java.util.ArrayList

class ToutiaoListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Used by Glide and to start the detail screen; reading it before any holder is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private var listData: ArrayList<ToutiaoModel> = ArrayList()
    /**
     * Type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder, so the two
     * values must stay distinct.
     */
    private var ONE_IMG = 0
    private val THREE_IMG = 1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        if (viewType == ONE_IMG) {
            return OneImgViewHolder(
                LayoutInflater.from(mContext)
                    .inflate(R.layout.item_one_img_toutiao, parent, false)
            )
        } else if (viewType == THREE_IMG) {
            return ThreeImgViewHolder(
                LayoutInflater.from(mContext)
                    .inflate(R.layout.item_three_img_toutiao, parent, false)
            )
        }

        // Any other view type falls back to the one-image layout.
        return OneImgViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_one_img_toutiao, parent, false)
        )
    }


    override fun getItemCount(): Int {
        return listData.size
    }

    override fun getItemViewType(position: Int): Int {
        val data: ToutiaoModel = listData[position]
        // Zero or one image gives the one-image row, and two or more give the three-image row, so
        // an item with five images shows only its first three.
        return if ((data.imgs.size <= 1)) ONE_IMG else THREE_IMG
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data: ToutiaoModel = listData[position]
        // The rounded corners and centre crop are applied only in the one-image row; the
        // three-image loads use Glide's defaults.
        val roundedCorners = RoundedCorners(DimenUtil.dip2px(4.0f))
        val options = RequestOptions().transform(CenterCrop(), roundedCorners)

        val viewType = getItemViewType(position)
        if (viewType == ONE_IMG) {
            (holder as OneImgViewHolder).tvTitle.text = data.title
            (holder as OneImgViewHolder).tvTime.text = data.add_time

            (holder as OneImgViewHolder).tvReadCounts.text = "浏览${data.readCount}次"
            // An empty image list loads a null model, which clears the image view; the catch stops
            // any other load error from crashing the bind.
            try {
                Glide.with(mContext).load(data.imgs.getOrNull(0)).apply(options).into((holder as OneImgViewHolder).iv1)
            } catch (e: Exception) {
                e.printStackTrace()
            }


        } else if (viewType == THREE_IMG) {
            (holder as ThreeImgViewHolder).tvTitle.text = data.title
            // An item with exactly two images loads a null third model, which clears iv3.
            try {
                // Items reach this branch only with at least two images, so indexes 0 and 1 exist.
                Glide.with(mContext).load(data.imgs[0]).into((holder as ThreeImgViewHolder).iv1)
                Glide.with(mContext).load(data.imgs[1]).into((holder as ThreeImgViewHolder).iv2)
                Glide.with(mContext).load(data.imgs.getOrNull(2)).into((holder as ThreeImgViewHolder).iv3)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The listener captures this bind's data, so when a recycled holder is rebound its
        // listener is replaced with the new item's id.
        holder.itemView.setOnClickListener {
            //需要跳转到详情页。

            var intent = Intent(mContext, ToutiaoDetailActivity::class.java)
            intent.putExtra("ID",data.id)
            mContext.startActivity(intent)

        }


    }

    /**
     * Holds the given list object itself rather than a copy, and redraws every row because
     * notifyDataSetChanged names no positions.
     */
    fun setData(list: ArrayList<ToutiaoModel>) {
        listData = list
        notifyDataSetChanged()
    }


    class ThreeImgViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle = view.findViewById<TextView>(com.video.enlienli.R.id.tv_title)
        val iv1 = view.findViewById<ImageView>(R.id.iv1)
        val iv2 = view.findViewById<ImageView>(R.id.iv2)
        val iv3 = view.findViewById<ImageView>(R.id.iv3)


    }

    class OneImgViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle = view.findViewById<TextView>(com.video.enlienli.R.id.tv_title)
        val tvTime = view.findViewById<TextView>(R.id.tv_time)
        val tvReadCounts = view.findViewById<TextView>(R.id.tv_read_counts)
        val iv1 = view.findViewById<ImageView>(R.id.iv1)

    }

}
