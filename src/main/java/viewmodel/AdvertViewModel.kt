package viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.selnotia.app.android.main.model.AdvertData
import qx.BaseViewModel

/** The practice page's advert list; ads never load, so it stays empty. */
class AdvertViewModel(app: Application) : BaseViewModel(app) {
    private val advertList = MutableLiveData<List<AdvertData>>()

    fun getAdvertList(): LiveData<List<AdvertData>> = advertList
}
