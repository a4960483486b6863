/*
 * Builds a URL-parameters request from an AppUrl and the current theme, sends it through the
 * UserApi urlParams call, suspends until the response arrives and returns the url string from it.
 */
package com.fenvetro.aurora.mobile.common.data.links

import com.fenvetro.aurora.mobile.model.AppUrl
import com.fenvetro.mobile.dxplatform.api.menu.ThemeEnum
import com.fenvetro.mobile.dxplatform.api.menu.UrlParamTO
import com.fenvetro.mobile.dxplatform.api.menu.UrlParamsRequestTO
import com.fenvetro.mobile.dxplatform.api.menu.UrlParamsResponseTO
import com.fenvetro.pipestone.api.util.ListTO
import app.core.LinksRepository
import app.core.UserApi
import app.core.awaitResponse

class LinksRepoImpl(private val urlParamsApi: UserApi) : LinksRepository {
    override suspend fun resolveUrlParams(isDarkTheme: Boolean, url: AppUrl): String {
        val request = UrlParamsRequestTO().apply {
            setUrl(url.url)
            setTheme(if (isDarkTheme) ThemeEnum.DARK else ThemeEnum.LIGHT)
            // Each AppUrl parameter becomes one UrlParamTO in order, so an empty parameter list
            // yields a ListTO over an empty list.
            params = ListTO(url.params
                .map { it.toUrlParam() })
        }
        return urlParamsApi.urlParams().awaitResponse(request).url
    }

    /**
     * Only the parameter's name is copied into the new transfer object.
     */
    fun AppUrl.Param.toUrlParam() = UrlParamTO().apply { name = this@toUrlParam.name }
}
