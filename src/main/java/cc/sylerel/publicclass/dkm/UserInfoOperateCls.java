package cc.sylerel.publicclass.dkm;

import android.content.Context;
import android.content.SharedPreferences;

import cc.sylerel.DkmUserInfo;
import cc.sylerel.framework.utils.x;

/**
 * Reads the login user that the host saved in its preferences "dkm_login_user" (keys "userId"
 * and "userName").
 */
public class UserInfoOperateCls {
    private static final UserInfoOperateCls instance = new UserInfoOperateCls();

    public static UserInfoOperateCls getInstance() {
        return instance;
    }

    /**
     * Null until the host has saved a login user.
     */
    public DkmUserInfo getLoginUserInfo() {
        SharedPreferences sp = x.app().getSharedPreferences("dkm_login_user", Context.MODE_PRIVATE);
        String userId = sp.getString("userId", null);
        return userId == null ? null : new DkmUserInfo(userId, sp.getString("userName", ""));
    }
}
