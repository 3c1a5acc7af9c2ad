package startup

import android.app.Application
import android.net.Uri
import app.AppConfig
import cn.selnotia.app.android.answer.AnswerActivity
import cn.solvotra.android.jiaoshizigezheng.main.examprepare.TeacherSelectDirectionActivity
import navigation.Navigator

/** Registers the in-app routes: the prepare-exam page and the answer screen. */
object DispatchExamInterceptor {

    fun init(app: Application) {
        // The page URL carries "?firstSetup=", while the screen reads the extra "first_setup".
        Navigator.register(Uri.parse(AppConfig.instance.prepareExamPageUrl).path ?: "/") { ctx, uri ->
            TeacherSelectDirectionActivity.start(ctx, uri.getBooleanQueryParameter("firstSetup", true))
        }
        Navigator.register("/answer") { ctx, uri ->
            AnswerActivity.start(ctx, uri.long("labelId"), uri.long("answerType").toInt(), uri.long("relatedId"))
        }
    }

    private fun Uri.long(name: String): Long = getQueryParameter(name)?.toLongOrNull() ?: 0L
}
