/*
 * Builds a pager screen that shows a list of image URLs, starting at a chosen index. newInstance
 * stores the list and the index in the fragment arguments, and onViewCreated reads them back. It
 * then hands the list to an ImagePagerAdapter and moves the pager to that index. Taps on any image
 * go to the host activity, and are dropped when that activity does not implement
 * OnImageClickListener.
 */
package imagebrowser

import android.os.Bundle
import android.view.View
import base.BaseFragment
import cn.selnotia.app.android.databinding.SelnotiaImageBroswerFragmentBinding
import java.io.Serializable

class ImageBrowserFragment : BaseFragment<SelnotiaImageBroswerFragmentBinding>() {

    companion object Factory {

        const val EXTRA_IMAGE_LIST = "image_list"
        const val EXTRA_INITIAL_INDEX = "initial_index"

        /**
         * Fragments are recreated from their arguments, so the inputs go into a Bundle rather than
         * fields; the list is stored as a Serializable.
         */
        fun newInstance(
            imageList: List<String>,
            initialIndex: Int = 0
        ): ImageBrowserFragment {
            val fragment = ImageBrowserFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_IMAGE_LIST, imageList as Serializable)
            bundle.putInt(EXTRA_INITIAL_INDEX, initialIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getStatName(): String {
        return "图片浏览"
    }

    private var adapter: ImagePagerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageList: MutableList<String>? = arguments?.getSerializable(EXTRA_IMAGE_LIST)
                as MutableList<String>?
        val initialIndex = arguments?.getInt(EXTRA_INITIAL_INDEX, 0) ?: 0

        adapter = ImagePagerAdapter(imageList)
        adapter?.listener = object : OnImageClickListener {
            override fun onImageClick(position: Int, v: View?) {
                (activity as? OnImageClickListener)?.onImageClick(position, v)
            }
        }
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = initialIndex
    }

    override fun onLazyLoad() {
    }

    interface OnImageClickListener {
        fun onImageClick(position: Int, v: View?)
    }
}
