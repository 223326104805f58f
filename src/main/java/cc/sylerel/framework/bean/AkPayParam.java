/*
 * A mutable bean the host fills through setters, one field at a time, with no check on any value.
 */
package cc.sylerel.framework.bean;

/**
 * One payment as the host reports it. Only the price is read, by the statistics plug-in.
 */
public class AkPayParam {
    /**
     * Strings start as null, unlike AkRoleParam's "" defaults, and stay null until their setter
     * runs.
     */
    private String cpBill, productId, productName, productDesc, serverId, serverName, roleId, roleName;
    private String payNotifyUrl, vip, extension, payType;
    /**
     * Kept as a float, so a price such as 19.99 is stored as the nearest float, about 19.9899998.
     */
    private float price;
    /**
     * roleLevel and retryCount start at 0, and createTime at 0L, until set.
     */
    private int roleLevel, retryCount;
    private long createTime;

    public float getPrice() {
        return price;
    }

    /**
     * Negative, zero or NaN prices are stored as given.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public void setCpBill(String cpBill) {
        this.cpBill = cpBill;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
