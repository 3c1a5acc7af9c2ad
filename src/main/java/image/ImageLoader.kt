package image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener

/** Image loading: a URL through Glide with placeholder, error image and rounded corners, or a drawable id. */
object ImageLoader {

    /**
     * A drawable id is set directly (Glide's resource-id paths need appcompat, which this build lacks);
     * placeholder and error images are handed to Glide as drawables for the same reason.
     */
    @Suppress("UNCHECKED_CAST")
    private fun show(view: ImageView, model: Any?, placeholder: Int, error: Int, radiusPx: Int, listener: RequestListener<*>?) {
        if (model is Int) {
            Glide.with(view).clear(view)
            view.setImageResource(model)
            return
        }
        var request = Glide.with(view).load(model)
        if (placeholder != 0) request = request.placeholder(view.context.getDrawable(placeholder))
        if (error != 0) request = request.error(view.context.getDrawable(error))
        if (radiusPx > 0) request = request.transform(RoundedCorners(radiusPx))
        request.listener(listener as RequestListener<Drawable>?).into(view)
    }

    @JvmStatic
    fun display(view: ImageView, url: String?, placeholder: Int, error: Int, listener: RequestListener<*>?, radiusPx: Int) =
        show(view, url, placeholder, error, radiusPx, listener)

    @JvmStatic
    fun display(view: ImageView, @DrawableRes res: Int, placeholder: Int, error: Int, radiusPx: Int) =
        show(view, res, placeholder, error, radiusPx, null)

    @JvmStatic
    fun displayImage(view: ImageView, @DrawableRes res: Int, radiusPx: Int) = show(view, res, 0, 0, radiusPx, null)

    @JvmStatic
    fun displayImage(view: ImageView, url: String?, placeholder: Int, listener: RequestListener<*>?) =
        show(view, url, placeholder, placeholder, 0, listener)

    @JvmStatic
    fun load(view: ImageView, @DrawableRes res: Int, placeholder: Int, radiusPx: Int) =
        show(view, res, placeholder, placeholder, radiusPx, null)

    @JvmStatic
    fun load(view: ImageView, url: String?, placeholder: Int, radiusPx: Int, listener: RequestListener<*>?) =
        show(view, url, placeholder, placeholder, radiusPx, listener)
}
