/*
 * Wraps the user endpoints of UserApi for the app's screens. User info and menu items are exposed
 * as flows whose responses are mapped to app models through toUserMenu and toMenuItems. Profile
 * deletion and push-setting updates are suspend calls that await a single response. The menu flow
 * is driven by a caller-supplied dark-theme flow, so the menu is re-requested with each theme
 * value.
 */
package com.fenvetro.aurora.mobile.android.repos.user

import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.menu.MenuRequestTO
import com.fenvetro.mobile.dxplatform.api.menu.ThemeEnum
import com.fenvetro.mobile.dxplatform.api.settings.PlatformEnum
import com.fenvetro.mobile.dxplatform.api.settings.PushNotificationSettingTO
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsRequestTO
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingWrapperTO
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingsEnum
import com.fenvetro.mobile.dxplatform.api.user.DeleteUserRequestTO
import com.fenvetro.pipestone.api.util.ListTO
import app.core.UserApi
import app.core.awaitResponse
import app.core.toMenuItems
import app.core.toUserMenu
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserRepo(private val api: UserApi) {
    /**
     * The flow is built once when the repo is constructed, and every emitted response is mapped
     * through toUserMenu.
     */
    val userInfo = api.info().toFlow().map { it.toUserMenu() }

    /**
     * A null redirectUrl throws at the non-null assertion. An empty URL is returned as null, and a
     * non-empty one is returned unchanged.
     */
    suspend fun deleteProfile(): String? = api.deleteUser().awaitResponse(
        DeleteUserRequestTO.DEFAULT_INSTANCE
    ).redirectUrl!!.takeIf { it.isNotEmpty() }

    // Each change of the dark-theme flag sends a new menu request with the matching theme.
    fun menuItems(isSystemInDarkTheme: Flow<Boolean>) =
        api.menu().toFlow(
            isSystemInDarkTheme.map { isDark ->
                MenuRequestTO().also {
                    it.theme = if (isDark) ThemeEnum.DARK else ThemeEnum.LIGHT
                }
            }
        ).map { (it.menuItems as List<MenuItemTO>).toMenuItems() }

    // A null token unregisters the device from push notifications.
    suspend fun updatePushSetting(topic: String?, deviceId: String?, token: String?) {
        // The request carries a one-element settings list, and the response value is not used.
        api.updateSettings().awaitResponse(
            UpdateUserSettingsRequestTO().also { req ->
                req.settings = ListTO<UserSettingWrapperTO>().also { list ->
                    list.add(UserSettingWrapperTO().also { wrapp ->
                        wrapp.userSettingsEnum = UserSettingsEnum.PUSH_NOTIFICATION_SETTING
                        wrapp.data = PushNotificationSettingTO().also {
                            it.platform = PlatformEnum.ANDROID
                            // A null token is sent as an empty string with register false, while a
                            // token such as "abc" is sent as is with register true.
                            it.token = token.orEmpty()
                            it.register = token != null
                            // The device id and topic are passed through as given, null included.
                            it.deviceId = deviceId
                            it.topic = topic
                        }
                    })
                }
            }
        )
    }
}
