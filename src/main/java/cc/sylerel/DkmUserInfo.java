/*
 * Holds an account's id and name, both fixed at construction; UserInfoOperateCls builds one from
 * saved preferences and the binder hands it over through getUserInfo and setUserInfo.
 */
package cc.sylerel;

/**
 * The SDK account that is logged in.
 */
public class DkmUserInfo {
    private final String userId;
    private final String userName;

    public DkmUserInfo(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
