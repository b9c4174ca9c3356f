/*
 * View contract for showing user info and member counts.
 */
package com.milavo.nstlines.view;

import com.milavo.nstlines.Entity.MemberCountEntity;
import com.milavo.nstlines.Entity.UserInfoEntity;

public interface IUserCenterView {
    void showUserInfo(UserInfoEntity userInfoEntity);

    void showMemberCount(MemberCountEntity memberCountEntity);
}
