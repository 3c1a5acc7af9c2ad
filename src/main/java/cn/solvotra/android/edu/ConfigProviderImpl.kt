/*
 * A concrete ConfigProvider that adds nothing and takes all its behaviour from the base class.
 */
package cn.solvotra.android.edu

import cn.selnotia.app.android.model.dataprovider.ConfigProvider

class ConfigProviderImpl : ConfigProvider()
