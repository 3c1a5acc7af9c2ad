/*
 * Supplies the prepare-exam configuration by returning the settings fetched through a new
 * SettingsApi. Its API exceptions propagate to the caller.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle

import api.SettingsApi

import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.main.model.PrepareExamConfig
import cn.selnotia.app.android.main.provider.PrepareExamConfigDataProvider

class PrepareExamConfigDataProviderImpl(args: Bundle) :
    PrepareExamConfigDataProvider(args) {

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getConfig(): PrepareExamConfig {
        return SettingsApi().settings
    }
}
