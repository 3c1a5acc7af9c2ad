package material

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.answer.viewmodel.AnswerViewModel

/** The answer screen's shared view model, or null when the host is not the answer screen. */
fun Fragment.getAnswerViewModel(): AnswerViewModel? {
    val host = activity as? AnswerActivity ?: return null
    return ViewModelProvider(host).get(AnswerViewModel::class.java)
}
