/*
 * Shows document categories as rows with an icon and a "title (count)" label. Data arrives only
 * through setData, which swaps in the caller's list and redraws every row. A row tap passes its
 * adapter position to the optional onRecyclerItemListener.
 */
package com.ralritia.reader.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralritia.reader.R
import com.ralritia.reader.databinding.ItemDocTypesBinding
import com.ralritia.reader.model.DocumentTypes

class DocumentTypesListAdapter :
    RecyclerView.Adapter<DocumentTypesListAdapter.MyViewHolder>() {

    interface OnRecyclerItemListener {
        fun onItemClicked(position: Int)
    }

    /**
     * Keeps the generated binding so that onBindViewHolder can reach the row's views directly.
     */
    class MyViewHolder(var binding: ItemDocTypesBinding) : RecyclerView.ViewHolder(binding.root)

    private var arrDocumentList: ArrayList<DocumentTypes> = arrayListOf()
    var onRecyclerItemListener: OnRecyclerItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding: ItemDocTypesBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_doc_types,
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.binding.ivDoc.setImageResource(arrDocumentList[position].image)

        // For a title of "PDF" and totalFiles of 12, the label reads "PDF (12)".
        holder.binding.tvTitle.text =
            arrDocumentList[position].title + " (" + arrDocumentList[position].totalFiles + ")"

        holder.binding.root.setOnClickListener {
            // The position is read when the tap happens, not at bind time, so it matches the
            // current list. It can be RecyclerView.NO_POSITION (-1) while the holder is being
            // removed.
            onRecyclerItemListener?.onItemClicked(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return arrDocumentList.size
    }

    /**
     * Stores the caller's list itself, so the caller's later edits appear only after the adapter
     * is notified again.
     */
    fun setData(list: ArrayList<DocumentTypes>) {
        if (list.isEmpty()) {
            this.arrDocumentList = arrayListOf()
        }
        this.arrDocumentList = list
        // Rebinds every visible row without item animations.
        notifyDataSetChanged()
    }
}
