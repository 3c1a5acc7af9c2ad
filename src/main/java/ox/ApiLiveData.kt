/*
 * A MutableLiveData subtype, left open so other classes can extend it.
 */
package ox

import androidx.lifecycle.MutableLiveData

open class ApiLiveData<T> : MutableLiveData<T>()
