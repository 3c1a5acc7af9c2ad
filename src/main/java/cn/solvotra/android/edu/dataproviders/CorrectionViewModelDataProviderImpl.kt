/*
 * Serves the correction view model by forwarding each request to a fresh CorrectionApi, or to
 * AccountApi for the login callback, and returning the result unchanged. Nothing is caught, so
 * ApiException, HttpException and InternalException from these calls reach the caller; @Throws
 * declares them for Java callers.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle

import account.AccountApi

import api.CorrectionApi

import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.answer.viewmodel.CorrectionViewModel
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.answer.CorrectionDetailEntity
import cn.selnotia.app.android.model.entity.answer.CorrectionSummaryEntity

/**
 * The args bundle is only handed to the base class; no state is kept between calls, since each
 * method creates its own API object.
 */
class CorrectionViewModelDataProviderImpl(args: Bundle) :
    CorrectionViewModel.DataProvider(args) {

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getCorrectionDetail(logId: String): CorrectionDetailEntity {
        return CorrectionApi().getCorrectionDetail(logId)
    }

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getCorrectionTimes(): Int {
        return CorrectionApi().getUserCorrectionTimes()
    }

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getRecentCorrectionSummaryList(code: String): CommonPageData<CorrectionSummaryEntity> {
        return CorrectionApi().listRecentCorrections(code)
    }

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun loginCallback(): Boolean {
        return AccountApi().loginCallback()
    }

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun submitCorrection(logId: String): CorrectionDetailEntity {
        return CorrectionApi().submitCorrection(logId)
    }
}
