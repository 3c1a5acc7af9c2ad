/*
 * One article's id, title, link and publish time, each set by property.
 */
package cn.selnotia.app.android.model.entity.toutiao

class ToutiaoArticle {
    var id: Long = 0
    var title: String? = null
    var url: String? = null
    var publishTime: Long = 0
}
