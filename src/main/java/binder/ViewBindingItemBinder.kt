/*
 * Creates each view holder by calling the binding class's static inflate method with the parent,
 * without attaching.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import me.drakeet.multitype.ItemViewBinder
import java.lang.reflect.ParameterizedType

/** Item binder whose holder wraps the binding VB, inflated through VB's static inflate(...). */
abstract class ViewBindingItemBinder<T, VB : ViewBinding> : ItemViewBinder<T, ViewBindingHolder<VB>>() {

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<VB> {
        // Reads VB as the second type argument of the runtime class's direct superclass, which
        // must therefore be this binder with concrete type arguments.
        val type = javaClass.genericSuperclass as ParameterizedType
        val cls = type.actualTypeArguments[1] as Class<VB>
        val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        return ViewBindingHolder(inflate.invoke(null, inflater, parent, false) as VB)
    }
}
