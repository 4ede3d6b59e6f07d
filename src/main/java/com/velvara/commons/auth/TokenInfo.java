/*
 * Serializable record of one login token: the token string, the owning user's id, name, level and
 * type, creation, update, token-expiry and password-expiry times, client address, MAC, client
 * type, and replaced and super-token flags. It has no logic of its own; every method except
 * toString stores or returns one field as given, with no validation or copying. createTime and
 * updateTime start at the moment of construction, other object fields start null and primitive
 * fields start at 0 or false.
 */
package com.velvara.commons.auth;

import java.io.Serializable;
import java.util.Date;

public class TokenInfo implements Serializable {
    private static final long serialVersionUID = -288119053251680961L;
    private String            token;
    /**
     * Both timestamps default to the construction instant; nothing here refreshes updateTime, so
     * callers that track activity must call setUpdateTime themselves.
     */
    private Date              createTime = new Date();
    private Date              updateTime = new Date();
    /**
     * Primitive, so an unset id reads as 0 rather than null; level and histroyId behave the same
     * way.
     */
    private long              userId;                   // 用户ID
    private String            userName;                 // 用户名
    private int               level;                    // 用户等级
    /**
     * Boxed, unlike level, so an unset user type is null and unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer           userType;                 // 用户类型
    private long              histroyId;
    /** token过期时间 */
    private Date              expireTime;

    /**
     * Null until set; nothing in this class compares it or expireTime with the current time.
     */
    private Date              passwordExpireTime;       // 密码过期时间

    private String            ipAddr;

    private String            mac;

    private String            clientType;               // 客户端类型

    /**
     * Exposed through isReplaced and setReplaced, so tools that follow JavaBeans naming see a
     * property called replaced.
     */
    private boolean           isReplaced;

    /**
     * Exposed through getIsSuperToken and setIsSuperToken, so under JavaBeans naming its property
     * name is isSuperToken, unlike replaced above.
     */
    private boolean           isSuperToken;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @return 返回 createTime
     */
    public Date getCreateTime() {
        // Returns the stored Date itself, so mutating the result changes this token's creation
        // time; the other Date getters work the same way.
        return createTime;
    }

    /**
     * @param createTime 设置 createTime
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * @return 返回 updateTime
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * @param updateTime 设置 updateTime
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * @return 返回 userId
     */
    public long getUserId() {
        return userId;
    }

    /**
     * @param userId 设置 userId
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * @return 返回 userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName 设置 userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return 返回 level
     */
    public int getLevel() {
        return level;
    }

    /**
     * @param level 设置 level
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * @return 返回 userType
     */
    public Integer getUserType() {
        return userType;
    }

    /**
     * @param userType 设置 userType
     */
    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    /**
     * @param histroyId 设置 histroyId
     */
    public void setHistroyId(long histroyId) {
        this.histroyId = histroyId;
    }

    /**
     * @return 返回 histroyId
     */
    public long getHistroyId() {
        return histroyId;
    }

    /**
     * @return 返回 expireTime
     */
    public Date getExpireTime() {
        return expireTime;
    }

    /**
     * @param expireTime 设置 expireTime
     */
    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * @param ipAddr 设置 ipAddr
     */
    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    /**
     * @return 返回 ipAddr
     */
    public String getIpAddr() {
        return ipAddr;
    }

    /**
     * @return 返回 clientType
     */
    public String getClientType() {
        return clientType;
    }

    /**
     * @param clientType 设置 clientType
     */
    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * @return 返回 isReplaced
     */
    public boolean isReplaced() {
        return isReplaced;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * @param isReplaced 设置 isReplaced
     */
    public void setReplaced(boolean isReplaced) {
        this.isReplaced = isReplaced;
    }

    public Date getPasswordExpireTime() {
        return passwordExpireTime;
    }

    public void setPasswordExpireTime(Date passwordExpireTime) {
        this.passwordExpireTime = passwordExpireTime;
    }

    public boolean getIsSuperToken() {
        return isSuperToken;
    }

    public void setIsSuperToken(boolean superToken) {
        isSuperToken = superToken;
    }

    @Override
    public String toString() {
        // Built by hand field by field, so a new field appears in the output only once it is
        // appended to this concatenation; the super-token flag is not printed.
        return "TokenInfo [token=" + token + ", createTime=" + createTime + ", updateTime=" + updateTime + ", userId=" + userId + ", userName=" + userName + ", level=" + level + ", userType=" + userType + ", histroyId=" + histroyId + ", expireTime=" + expireTime + ", ipAddr=" + ipAddr + ", clientType=" + clientType + ", mac=" + mac + ", isReplaced=" + isReplaced + ", passwordExpireTime=" + passwordExpireTime + "]";
    }

}
