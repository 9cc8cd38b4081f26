/*
 * Binds each ScreenshotsModel to a row, loading the image from its file path with Glide, and
 * passes taps on the row container to onRecyclerItemClick along with the tapped model. The list is
 * fixed at construction and is never swapped, so showing new data means building a new adapter.
 */
package com.ralritia.reader.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralritia.reader.R
import com.ralritia.reader.databinding.ItemScreenshotsBinding
import com.ralritia.reader.model.ScreenshotsModel

class ScreenshotsAdapter(private val fileArrayList: ArrayList<ScreenshotsModel> = ArrayList()) :
    RecyclerView.Adapter<ScreenshotsAdapter.ViewHolder>() {
    /**
     * Created from the first parent's context and reused for every later row.
     */
    private var layoutInflater: LayoutInflater? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(viewGroup.context)
        }
        val binding: ItemScreenshotsBinding = DataBindingUtil.inflate(
            layoutInflater!!,
            R.layout.item_screenshots,
            viewGroup,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val model = fileArrayList[position]
        // Glide loads the image asynchronously and cancels any earlier load into the same
        // ImageView, so a recycled row does not show a stale image.
        Glide.with(viewHolder.itemView.context).load(model.path)
            .into(viewHolder.binding.ivImage)

        viewHolder.binding.rlMain
            .setOnClickListener {
                if (onRecyclerItemClick != null) {
                    // Looks up the model by adapterPosition at tap time rather than reusing the
                    // bind-time model.
                    onRecyclerItemClick!!.onItemClick(fileArrayList[viewHolder.adapterPosition])
                }
            }
    }

    override fun getItemCount(): Int {
        return fileArrayList.size
    }

    interface OnRecyclerItemClick {
        fun onItemClick(model: ScreenshotsModel)
    }

    /**
     * Indexes the list directly, so an out-of-range pos throws IndexOutOfBoundsException.
     */
    fun getItem(pos: Int): ScreenshotsModel {
        return fileArrayList[pos]
    }

    /**
     * While this is null, row taps do nothing.
     */
    var onRecyclerItemClick: OnRecyclerItemClick? = null

    class ViewHolder(var binding: ItemScreenshotsBinding) :
        RecyclerView.ViewHolder(binding.root)

}
