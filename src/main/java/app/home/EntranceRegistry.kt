/*
 * Keeps a process-wide map from entrance keys to MainSquareView.Entrance values, which other code
 * reads through findEntrance. registerDefaultEntrances fills the map with eight entrances, each
 * keyed by its icon's resource entry name. Each of their click listeners logs an event and then
 * opens a screen or route for the given labelId. registerEntrance and unregisterEntrance let other
 * code add, override or drop entries by key. Because the map lives in the singleton object, the
 * latest registration for a key is the one every caller sees.
 */
package app.home

import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.solvotra.android.edu.PastQuestionWrapperActivity
import cn.solvotra.android.edu.R
import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.core.config.CallalinConfig
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.exercise.QuestionWrongAndFavoriteActivity
import cn.selnotia.app.android.exercise.SpecialExerciseActivity
import cn.selnotia.app.android.exercise.StrengthenExerciseActivity
import cn.selnotia.app.android.widget.MainSquareView
import statistics.PageNameProvider
import navigation.Navigator
import ui.text.EventStatistics
import ui.text.LoginHelper
import ui.text.PrefStore
import ui.text.ScoreFormatter

object EntranceRegistry {

    /**
     * Lives as long as the process; only unregisterEntrance removes entries.
     */
    private val entrances = mutableMapOf<String, MainSquareView.Entrance>()

    /**
     * Removing an absent key does nothing; later findEntrance calls for that key get the unstored
     * placeholder.
     */
    fun unregisterEntrance(entranceName: String) {
        entrances.remove(entranceName)
    }

    // An already registered entrance only gets the new click listener. A blank name registers the
    // entrance under its icon's resource name, the key practice_home_entrance_config uses.
    fun registerEntrance(entranceName: String, impl: MainSquareView.Entrance) {
        val key = entranceName.ifEmpty { CallalinConfig.getContext().resources.getResourceEntryName(impl.icon) }
        val entrance = findEntrance(key)
        // Presence is judged by the stored entrance's name, not by the key being in the map. Every
        // default entrance has an empty name, so registering again under one of their keys
        // replaces the whole entry, not only its listener.
        if (TextUtils.isEmpty(entrance.name)) {
            entrances[key] = impl
        } else {
            entrance.clickListener = impl.clickListener
        }
    }

    /**
     * Never returns null. A missing key yields a new placeholder Entrance with EmptyClickListener.
     * The placeholder is not put into the map, so changes made to it are lost.
     */
    fun findEntrance(entranceName: String): MainSquareView.Entrance {
        return entrances[entranceName] ?: MainSquareView.Entrance(0, "", EmptyClickListener)
    }

    /**
     * Each call re-registers all eight defaults. Since their names are empty, each one replaces
     * the earlier entry, so the listeners capture the latest context, labelId, nameProvider and
     * examLayout.
     */
    fun registerDefaultEntrances(context: Context, labelId: Long, nameProvider: PageNameProvider, examLayout: MainSquareView) {
        registerEntrance(
            "", MainSquareView.Entrance(
                R.drawable.selnotia__ic_suijilianxi,
                "",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        EventStatistics.onEvent(nameProvider, "")
                        // This entrance starts its activity with the captured context, while the
                        // others use the clicked view's context.
                        AnswerActivity.start(context, labelId, 1)
                    }
                }
            )
        )
        registerEntrance("", MainSquareView.Entrance(R.drawable.selnotia__ic_zhuanxianglianxi, "", object : View.OnClickListener {
            override fun onClick(v: View) {
                EventStatistics.onEvent(nameProvider, "")
                SpecialExerciseActivity.start(v.context, labelId)
            }
        }))
        registerEntrance("", MainSquareView.Entrance(R.drawable.selnotia__ic_zhentiyanlian, "", object : View.OnClickListener {
            override fun onClick(v: View) {
                EventStatistics.onEvent(nameProvider, "")
                PastQuestionWrapperActivity.start(v.context, labelId, false, 0L)
            }
        }))
        registerEntrance("", MainSquareView.Entrance(R.drawable.selnotia__ic_qianghualianxi, "", object : View.OnClickListener {
            override fun onClick(v: View) {
                EventStatistics.onEvent(nameProvider, "")
                StrengthenExerciseActivity.start(v.context, labelId)
            }
        }))
        registerEntrance("", MainSquareView.Entrance(R.drawable.selnotia__ic_xingce_cuoti_shoucang, "", object : View.OnClickListener {
            override fun onClick(v: View) {
                EventStatistics.onEvent(nameProvider, "")
                // The wrong-question and favorites screen opens only after a successful login. The
                // callback then hides red dot 0 on examLayout and stores the flag per label, so
                // labelId 42 writes a key ending in 42 and the dot stays hidden for that label.
                LoginHelper.login("", object : LoginHelper.LoginCallback() {
                    override fun onLoginSuccess(authUser: AuthUser) {
                        QuestionWrongAndFavoriteActivity.start(v.context, labelId)
                        examLayout.setRedDotVisible(0, false)
                        PrefStore.putBoolean(
                            "show_main_wrong_red_dot_" + labelId,
                            false
                        )
                    }
                })
            }
        }))
        registerEntrance("", MainSquareView.Entrance(R.drawable.selnotia__ic_xingce_chengji_paihang, "", object : View.OnClickListener {
            override fun onClick(v: View) {
                EventStatistics.onEvent(nameProvider, "点击成绩排行")
                ScoreFormatter.openScoreRanking(labelId)
            }
        }))
        registerEntrance("", MainSquareView.Entrance(R.drawable.selnotia__ic_xingce_xingcejiqiao, "", object : View.OnClickListener {
            override fun onClick(v: View) {
                EventStatistics.onEvent(nameProvider, "")
                // The channel id is read from a string resource when the click happens, not at
                // registration.
                Navigator.navigate("http://articles.app.example/channel/new_list?id=${context.getString(R.string.bkjq_channelId)}")
            }
        }))
        registerEntrance("", MainSquareView.Entrance(R.drawable.selnotia__ic_zhentimokao, "", object : View.OnClickListener {
            override fun onClick(v: View) {
                EventStatistics.onEvent(nameProvider, "点击考试大纲")
                Navigator.navigate("http://articles.app.example/subject-articles/list?id=${context.getString(R.string.ksdg_id)}")
            }
        }))
    }

    /**
     * Serves as the listener of the placeholder that findEntrance returns, so clicking a missing
     * entrance does nothing.
     */
    object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            //do nothing
        }
    }
}
