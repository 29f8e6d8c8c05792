/*
 * Binds a list of picture paths in which the item "add" is drawn as an add tile instead of an
 * image. In deletable mode the add tile hands the current real paths to the listener, or shows a
 * toast when there are already 7. Each picture's delete button reports its position to the
 * listener. In read-only mode the delete buttons are hidden and the add tile does nothing.
 */
package com.fenronix.spring.busy.order.detail.exhibition

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.util.ImageLoader
import com.fenronix.library.util.ToastUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.qmuiteam.qmui.kotlin.onClick

class ExhibitionPicAdapter(list: MutableList<String>, val isDeletable: Boolean) :
    BaseRecyclerAdapter<String>(R.layout.item_exhibition_pic, list) {
    /**
     * Assigned only through setOnPictureChangeListener; while it is null, clicks are ignored.
     */
    var listener: OnPictureChangeListener? = null
        private set

    override fun convert(helper: BaseViewHolder, item: String) {
        val picLayoutContainer = helper.getView<View>(R.id.pic_layout_container)
        val picLayoutAdd = helper.getView<View>(R.id.pic_layout_add)
        if (TextUtils.equals("add", item)) {
            picLayoutContainer.visibility = View.GONE
            picLayoutAdd.visibility = View.VISIBLE
            // The handler acts only when isDeletable, so a read-only list shows an inert add tile.
            picLayoutAdd.onClick {
                if (isDeletable) {
                    // -1 matches no index, so every real path is returned.
                    val paths = getPicsExcluding(-1)
                    // "add" is not counted, so exactly 7 real pictures trigger the toast.
                    if (paths.size == 7) {
                        ToastUtils.show("已达最大数量")
                    } else {
                        listener?.onPicturesAdded(paths)
                    }
                }
            }
        } else {
            ImageLoader.load(mContext, helper.getView<ImageView>(R.id.pic_iv), item)
            picLayoutContainer.visibility = View.VISIBLE
            picLayoutAdd.visibility = View.GONE
            val buttonDelete = helper.getView<View>(R.id.button_delete)
            if (isDeletable) {
                // Sends null as the picture list, together with helper.getAdapterPosition().
                buttonDelete.onClick {
                    // The position is read at click time, so it reflects moves made after binding.
                    listener?.onPictureRemoved(null, helper.getAdapterPosition())
                }
                buttonDelete.visibility = View.VISIBLE
            } else {
                buttonDelete.visibility = View.GONE
            }
        }
        // Uses the bind-time position plus one, so the first item reads "图片1"; the add tile gets a
        // label as well.
        helper.setText(R.id.text_view, "图片${helper.getAdapterPosition() + 1}")
    }

    /**
     * Returns an empty list unless data has at least two entries.
     */
    fun getPicsExcluding(indexExcluded: Int): ArrayList<String> {
        val pics = ArrayList<String>()
        if (data.size > 1) {
            val temp: MutableList<String> = data
            for (i in temp.indices) {
                val item = temp[i]
                // Keeps the original order and drops indexExcluded and every "add". For example,
                // [a, add] gives [a] with -1 and [] with 0.
                if (indexExcluded != i && !TextUtils.equals("add", item)) {
                    pics.add(item)
                }
            }
        }
        return pics
    }

    fun setOnPictureChangeListener(listener: OnPictureChangeListener) {
        this.listener = listener
    }

    interface OnPictureChangeListener {
        fun onPicturesAdded(pictures: ArrayList<String>)
        /**
         * pictures is nullable, and this adapter always passes null.
         */
        fun onPictureRemoved(pictures: ArrayList<String>?, indexRemove: Int)
    }

}
