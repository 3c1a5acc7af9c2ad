/*
 * Feeds a ViewPager with one zoomable photo page per URL. instantiateItem inflates a page, starts
 * the load through bindImage and wires taps to the shared listener. ImageLoadListener then
 * switches between the photo and the error view once the load ends. Each page is its own root
 * view, which is what isViewFromObject compares and destroyItem removes.
 */
package imagebrowser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.selnotia.app.android.databinding.SelnotiaItemImageDetailBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import image.ImageLoader
import uk.co.senab.photoview.PhotoViewAttacher
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import uk.co.senab.photoview.PhotoView
import util.CollectionUtils

internal class ImagePagerAdapter(
    private val imageList: List<String>?,
) : PagerAdapter() {

    var listener: ImageBrowserFragment.OnImageClickListener? = null

    /**
     * Returns null for any index outside 0 until the list size, so a stray position yields a null
     * URL instead of an index error.
     */
    private fun getImage(position: Int): String? {
        return if (position >= 0 && position < CollectionUtils.size(imageList)) {
            imageList!![position]
        } else null
    }

    override fun getCount(): Int {
        return CollectionUtils.size(imageList)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
     * changed list is not shown with old pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = SelnotiaItemImageDetailBinding.inflate(LayoutInflater.from(container.context))
        val view = binding.root
        val photoView = binding.photoView
        val errorText = binding.error
        bindImage(position, photoView, errorText)
        // A tap on the photo and a click on the page root both report the same position, captured
        // when the page was built.
        photoView.setOnViewTapListener(object : PhotoViewAttacher.OnViewTapListener {
            override fun onViewTap(view: View?, x: Float, y: Float) {
                listener?.onImageClick(position, view)
            }
        })
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onImageClick(position, v)
            }
        })
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    private fun bindImage(
        position: Int,
        photoView: PhotoView,
        errorText: View
    ) {
        val url = getImage(position)
        // The photo is shown and the error hidden before loading, so the page starts in the
        // success layout until the listener reports a failure.
        photoView.visibility = View.VISIBLE
        errorText.visibility = View.GONE
        ImageLoader.displayImage(
            photoView,
            url,
            0,
            ImageLoadListener(
                errorText = errorText,
                photoView = photoView
            )
        )
    }

    class ImageLoadListener(
        private val errorText: View,
        private val photoView: PhotoView
    ) : RequestListener<Any> {
        /**
         * Returning false here and in onResourceReady lets Glide go on to update the target
         * itself; this listener only changes visibility.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Any>?,
            isFirstResource: Boolean
        ): Boolean {
            errorText.visibility = View.VISIBLE
            photoView.visibility = View.GONE
            return false
        }

        override fun onResourceReady(
            resource: Any?,
            model: Any?,
            target: Target<Any>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            errorText.visibility = View.GONE
            photoView.visibility = View.VISIBLE
            return false
        }
    }
}
