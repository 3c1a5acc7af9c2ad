/*
 * Abstract provider, constructed from a Bundle like its base, whose single method returns a
 * PrepareExamConfig and can fail with internal, API or HTTP exceptions.
 */
package cn.selnotia.app.android.main.provider

import android.os.Bundle
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.main.model.PrepareExamConfig
import oy.BaseDataProvider

abstract class PrepareExamConfigDataProvider(args: Bundle) : BaseDataProvider(args) {

    @Throws(InternalException::class, ApiException::class, HttpException::class)
    abstract fun getConfig(): PrepareExamConfig
}
