package androidx.core.g

import android.view.View
import android.view.ViewGroup

/**
 * 获取ViewGroup中所有View的序列
 */
val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator() = this@children.iterator()
    }

/**
 * 获取View的迭代器
 */
operator fun ViewGroup.iterator() = object : MutableIterator<View> {
    private var index = 0
    override fun next() = getChildAt(index++) ?: throw IndexOutOfBoundsException()
    override fun hasNext() = index < childCount
    override fun remove() {
        // Step back first, because the removed child sat at index - 1 and later children shift
        // down.
        removeViewAt(--index)
    }
}
