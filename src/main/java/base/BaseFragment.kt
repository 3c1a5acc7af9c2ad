/*
 * Base fragment that owns a view binding for the view's lifetime and runs one-time page hooks.
 * onCreateView inflates the binding class named by the subclass's type argument by calling its
 * static inflate(LayoutInflater, ViewGroup, Boolean) reflectively, without attaching. On the first
 * onResume after each view creation it calls lazyLoad, onLazyLoad and onPageReady in that order,
 * then calls onPageVisible on every resume. onDestroyView clears the binding and the flag, so a
 * recreated view loads again.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import fragment.CommonFragment
import java.lang.reflect.ParameterizedType

/**
 * Fragment whose view is the binding [VB], inflated by reflection from the type argument.
 * Hooks: [parseArguments] (onCreate), [lazyLoad]/[onLazyLoad]/[onPageReady] (first resume of the
 * view) and [onPageVisible] (every resume).
 */
abstract class BaseFragment<VB : ViewBinding> : CommonFragment() {

    private var _binding: VB? = null
    private var loaded = false

    /**
     * Throws between onDestroyView and the next onCreateView.
     */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding used outside the view lifecycle")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoad()
            onLazyLoad()
            onPageReady()
        }
        onPageVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        loaded = false
    }

    open fun parseArguments(bundle: Bundle?) {}

    /** First load of the page; by default the same as a refresh. */
    open fun lazyLoad() {
        onRefresh()
    }

    open fun onLazyLoad() {}

    open fun onPageReady() {}

    open fun onPageVisible() {}

    open fun onRefresh() {}

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        var type: Class<*> = javaClass
        // Walks up to the class that directly extends BaseFragment, whose generic superclass
        // carries VB, so deeper subclasses still find the binding type.
        while (type.superclass != BaseFragment::class.java) {
            type = type.superclass
        }
        val vbClass = (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val inflate = vbClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        return inflate.invoke(null, inflater, container, false) as VB
    }
}
