/*
 * Offers consignee operations as calls that return nothing: each builds a SimpleLoader, runs one
 * ConsigneeRepository call in its load block and sends the outcome to live data fields. Add,
 * fetch-default and update share consigneeData and operationMessageData, so a newer result
 * replaces the earlier one, while list loading has its own pair. Each call creates a fresh
 * repository, so no repository state carries over between calls.
 */
package cn.selnotia.app.android.main.viewmodel

import android.app.Application
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.model.entity.study.ConsigneeEntity
import ox.ApiLiveData
import ox.UiMessage
import qx.BaseViewModel
import ty.ConsigneeRepository

class ConsigneeViewModel(app: Application) : BaseViewModel(app) {
    val consigneeData: ApiLiveData<ConsigneeEntity> = ApiLiveData()
    val operationMessageData: ApiLiveData<UiMessage> = ApiLiveData()
    val consigneeListData = ApiLiveData<List<ConsigneeEntity>>()
    val listMessageData = ApiLiveData<UiMessage>()
    val requiredCheckData = ApiLiveData<Boolean>()

    fun addConsignee(consigneeEntity: ConsigneeEntity) {
        SimpleLoader<ConsigneeEntity>()
            .load { ConsigneeRepository().addConsignee(consigneeEntity) }
            .into(consigneeData, operationMessageData)
    }

    fun getDefaultConsignee() {
        SimpleLoader<ConsigneeEntity>()
            .load { ConsigneeRepository().getDefaultConsignee() }
            .into(consigneeData, operationMessageData)
    }

    fun updateConsignee(consigneeEntity: ConsigneeEntity) {
        SimpleLoader<ConsigneeEntity>()
            .load { ConsigneeRepository().updateConsignee(consigneeEntity) }
            .into(consigneeData, operationMessageData)
    }

    fun getConsigneeList(refresh: Boolean = true) {
        SimpleLoader<List<ConsigneeEntity>>()
            .refresh(refresh)
            .beforeLoad { consigneeListData.postValue(emptyList()) }
            .load { ConsigneeRepository().getConsigneeList().itemList }
            .into(consigneeListData, listMessageData)
    }

    fun setDefaultConsignee(id: Long) {
        SimpleLoader<Boolean>()
            .load { ConsigneeRepository().setDefaultConsignee(id) }
            .into(null, operationMessageData)
    }

    fun deleteConsignee(id: Long) {
        SimpleLoader<Boolean>()
            .load { ConsigneeRepository().deleteConsignee(id) }
            .into(null, operationMessageData)
    }

    fun checkRequired() {
        SimpleLoader<Boolean>()
            .load { ConsigneeRepository().checkRequired() }
            .into(requiredCheckData, null)
    }

}
