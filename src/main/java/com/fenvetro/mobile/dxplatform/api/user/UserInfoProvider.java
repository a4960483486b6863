/*
 * Gives the fixed provider id 12 through IdentifiedProvider, with one shared instance kept in
 * defaultInstance.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import app.core.IdentifiedProvider;

/**
 * Идентификатор провайдера запроса/ответа пользователя.
 *
 * @see com.fenvetro.mobile.dxplatform.api.user.UserInfoRequestTO
 * @see UserInfoResponseTO
 */
public class UserInfoProvider implements IdentifiedProvider {

    public static final UserInfoProvider defaultInstance = new UserInfoProvider();

    @Override
    public int getId() {
        return 12;
    }
}
