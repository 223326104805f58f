/*
 * A mutable bean for one role's server, identity, level and time stamps; dkmHttp reads every
 * getter when it builds the event form.
 */
package cc.sylerel.framework.bean;

/**
 * A game role as the host reports it; the event log sends every field.
 */
public class AkRoleParam {
    /**
     * The "" defaults let dkmHttp add these fields to the form before the host has set them;
     * setters store whatever they get, null included.
     */
    private String serverId = "";
    private String serverName = "";
    private String roleId = "";
    private String roleName = "";
    /**
     * Times are kept as text and sent unchanged, so their format is whatever the host passes.
     */
    private String roleCreateTime = "";
    private String roleLevelTime = "";
    /**
     * 0 until set; dkmHttp sends it as text, so level 12 becomes "12".
     */
    private int roleLevel;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getRoleLevelTime() {
        return roleLevelTime;
    }

    public void setRoleLevelTime(String roleLevelTime) {
        this.roleLevelTime = roleLevelTime;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }
}
