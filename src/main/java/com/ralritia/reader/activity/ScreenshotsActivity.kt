/*
 * Lists the .png and .jpg files in the DCIM/Screenshots folder of external storage, newest first,
 * and opens FullImagePreviewActivity with the tapped file's absolute path. onCreate loads the list
 * once, and a swipe-to-refresh loads it again. Each load clears the list, rescans the folder,
 * builds a new ScreenshotsAdapter and attaches it to the RecyclerView. The activity is also the
 * Comparator used to sort the scanned files.
 */
package com.ralritia.reader.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralritia.reader.R
import com.ralritia.reader.adapter.ScreenshotsAdapter
import com.ralritia.reader.databinding.ActivityScreenshotsBinding
import com.ralritia.reader.model.ScreenshotsModel
import java.io.File
import java.util.Arrays
import java.util.Comparator

class ScreenshotsActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener,
    Comparator<File> {

    /**
     * Replaced with an empty list before each data() call, so a reload starts empty instead of
     * adding the same files again.
     */
    var statusModelArrayList = arrayListOf<ScreenshotsModel>()

    private lateinit var binding: ActivityScreenshotsBinding

    /**
     * Stays null when listFiles cannot read the folder, for example when the path is not a
     * directory.
     */
    private var allFiles: Array<File>? = null

    private var adapter: ScreenshotsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_screenshots)

        initViews()
        initListener()
        // Applies pending binding changes now instead of on the next frame.
        binding.executePendingBindings()
    }

    private fun initViews() {
        statusModelArrayList = arrayListOf()
        data()
    }

    private fun initListener() {
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun data() {
        val path = Environment.getExternalStorageDirectory().absolutePath + "/DCIM/Screenshots/"
        val directory = File(path)
        // An empty folder gives an empty array rather than null, so tvNoResult stays hidden and
        // the list shows no rows.
        allFiles = directory.listFiles()
        if (allFiles == null) {
            binding.tvNoResult.visibility = View.VISIBLE
        } else {
            binding.tvNoResult.visibility = View.GONE
        }
        try {
            // Sorting with compare below puts the most recently modified file at index 0.
            Arrays.sort(allFiles, this)
            if (allFiles != null) {
                // pos counts every listed file, not only images. If a .txt file sits at index 1,
                // the next image is labelled "AllDocsReader: 3", skipping 2.
                var pos = 0
                for (file in allFiles!!) {
                    // endsWith is case-sensitive, so only lowercase ".png" and ".jpg" names are
                    // kept; ".PNG" and ".jpeg" files are skipped.
                    pos++
                    if (Uri.fromFile(file).toString().endsWith(".png") || Uri.fromFile(file)
                            .toString().endsWith(
                                ".jpg"
                            )
                    ) {
                        val model = ScreenshotsModel(
                            "AllDocsReader: $pos",
                            Uri.fromFile(file),
                            file.absolutePath,
                            file.name
                        )
                        statusModelArrayList.add(model)
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A new adapter on every load replaces the previous one on the RecyclerView.
        adapter = ScreenshotsAdapter(statusModelArrayList)
        adapter?.onRecyclerItemClick = object :
            ScreenshotsAdapter.OnRecyclerItemClick {
            override fun onItemClick(model: ScreenshotsModel) {

                // Turns the file URI back into a File so that its absolute path can be sent as the
                // "url" extra.
                val uri = Uri.parse(model.uri.toString())
                val myFile = File(uri.path)

                if (model.uri.toString().endsWith(".jpg") || model.uri.toString().endsWith(".png")
                ) {
                    val intent = Intent(this@ScreenshotsActivity, FullImagePreviewActivity::class.java)
                    intent.putExtra("url", myFile.absolutePath)
                    startActivity(intent)
                }
            }

        }
        binding.rvFileList.adapter = adapter
    }

    /**
     * data() runs synchronously on the main thread, so the spinner is hidden only after the list
     * has been rebuilt.
     */
    override fun onRefresh() {
        statusModelArrayList = arrayListOf()
        data()
        binding.swipeRefresh.isRefreshing = false
    }

    // Newest files first
    override fun compare(o1: File, o2: File): Int {
        // The arguments are swapped so that newer times sort first. With o1 at 1000 and o2 at
        // 2000, 2000.compareTo(1000) returns 1, which places o1 after o2.
        return o2.lastModified().compareTo(o1.lastModified())
    }

}
