/*
 * A user row read from um.user.queryUserPage and sent back to um.user.updateUser. Only the code
 * can be read; name and openid are set for the update.
 */
package cn.com.qj.bff.domain.um;

public class UmUserReDomainBean {

    private String userCode, userName, userOpenid;

    public String getUserCode() { return userCode; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setUserOpenid(String userOpenid) { this.userOpenid = userOpenid; }
}
