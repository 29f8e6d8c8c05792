package com.fenronix.spring.busy.order.detail.exhibition

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.a.a.c_2
import com.fenronix.library.i.ImageLoader
import com.fenronix.library.i.ToastUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.qmuiteam.qmui.c.b

/**
 * Items are picture paths; the literal "add" item renders the add tile in place of a picture.
 */
class ExhibitionPicAdapter(list: MutableList<String>, val isDeletable: Boolean) :
    BaseRecyclerAdapter<String>(R.layout.item_exhibition_pic, list) {
    var listener: OnPictureChangeListener? = null
        private set

    override fun a0(helper: c_2, item: String) {
        val picLayoutContainer = helper.O<View>(R.id.pic_layout_container)
        val picLayoutAdd = helper.O<View>(R.id.pic_layout_add)
        if (TextUtils.equals("add", item)) {
            picLayoutContainer.visibility = View.GONE
            picLayoutAdd.visibility = View.VISIBLE
            // Adding only happens when isDeletable is true, and stops once seven pictures exist.
            picLayoutAdd.b {
                if (isDeletable) {
                    // -1 matches no index, so every picture path is kept.
                    val paths = getPicsExcluding(-1)
                    if (paths.size == 7) {
                        ToastUtils.show("已达最大数量")
                    } else {
                        listener?.onPicturesAdded(paths)
                    }
                }
            }
        } else {
            ImageLoader.load(y, helper.O<ImageView>(R.id.pic_iv), item)
            picLayoutContainer.visibility = View.VISIBLE
            picLayoutAdd.visibility = View.GONE
            val buttonDelete = helper.O<View>(R.id.button_delete)
            if (isDeletable) {
                // Sends null as the picture list, together with helper.N().
                buttonDelete.b {
                    listener?.onPictureRemoved(null, helper.N())
                }
                buttonDelete.visibility = View.VISIBLE
            } else {
                buttonDelete.visibility = View.GONE
            }
        }
        helper.Z(R.id.text_view, "图片${helper.N() + 1}")
    }

    /**
     * Returns paths other than "add" and the one at indexExcluded; e.g. ["a","b","add"] with 1
     * gives ["a"]. A list of one item or none gives an empty result.
     */
    fun getPicsExcluding(indexExcluded: Int): ArrayList<String> {
        val pics = ArrayList<String>()
        if (i0().size > 1) {
            val temp: MutableList<String> = i0()
            for (i in temp.indices) {
                val item = temp[i]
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
        fun onPictureRemoved(pictures: ArrayList<String>?, indexRemove: Int)
    }

}
