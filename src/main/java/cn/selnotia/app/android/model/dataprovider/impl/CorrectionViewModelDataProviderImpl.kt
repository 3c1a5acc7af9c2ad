/*
 * Supplies the correction view model's data by forwarding each request to a newly created
 * CorrectionApi or AccountApi object and returning its result unchanged. No state is kept between
 * calls, and the declared API, HTTP and internal exceptions reach the caller uncaught.
 */
package cn.selnotia.app.android.model.dataprovider.impl

import android.os.Bundle

import api.CorrectionApi
import account.AccountApi

import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.answer.viewmodel.CorrectionViewModel
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.answer.CorrectionDetailEntity
import cn.selnotia.app.android.model.entity.answer.CorrectionSummaryEntity

/**
 * The Bundle is only forwarded to the base DataProvider constructor; nothing in this class reads
 * it.
 */
class CorrectionViewModelDataProviderImpl(args: Bundle) : CorrectionViewModel.DataProvider(args) {
    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getRecentCorrectionSummaryList(code: String): CommonPageData<CorrectionSummaryEntity> {
        // The code argument is passed through as given, with no check here for an empty value.
        return CorrectionApi().listRecentCorrections(code)
    }

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getCorrectionTimes(): Int {
        // The user's remaining correction times.
        return CorrectionApi().getUserCorrectionTimes()
    }

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getCorrectionDetail(logId: String): CorrectionDetailEntity {
        return CorrectionApi().getCorrectionDetail(logId)
    }

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun submitCorrection(logId: String): CorrectionDetailEntity {
        // Uses the same log id as getCorrectionDetail and returns a detail entity rather than a
        // status flag.
        return CorrectionApi().submitCorrection(logId)
    }

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun loginCallback(): Boolean {
        // Login state comes from AccountApi rather than CorrectionApi, and its Boolean is returned
        // without interpretation.
        return AccountApi().loginCallback()
    }
}
