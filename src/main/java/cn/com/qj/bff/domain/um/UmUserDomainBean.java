/*
 * Request body for um.user.sendOpenUserinfo, which creates a user with its user info, and for
 * UserBaseService's data push. It carries tenant, names, phone, password, company name, quality,
 * openid, role, parent user info and two integer type codes. Only userinfoType can be read back.
 * Every other field is set and then written by field.
 */
package cn.com.qj.bff.domain.um;

public class UmUserDomainBean {

    /**
     * The field names are the JSON keys sent to both calls, so a rename changes the request.
     */
    private String tenantCode, userName, userRelname, userPhone, userPwsswd, userinfoCompname,
            userinfoQuality, userOpenid, roleCode, userinfoParentCode, userinfoParentName;
    /**
     * These are Integer rather than int, so a type that was never set stays null instead of 0, and
     * getUserinfoType can tell the difference.
     */
    private Integer userinfoType, userType;

    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setUserRelname(String userRelname) { this.userRelname = userRelname; }
    public Integer getUserinfoType() { return userinfoType; }
    public void setUserinfoType(Integer userinfoType) { this.userinfoType = userinfoType; }
    public void setUserType(Integer userType) { this.userType = userType; }
    public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
    public void setUserPwsswd(String userPwsswd) { this.userPwsswd = userPwsswd; }
    public void setUserinfoCompname(String userinfoCompname) { this.userinfoCompname = userinfoCompname; }
    public void setUserinfoQuality(String userinfoQuality) { this.userinfoQuality = userinfoQuality; }
    public void setUserOpenid(String userOpenid) { this.userOpenid = userOpenid; }
    public void setRoleCode(String roleCode) { this.roleCode = roleCode; }
    public void setUserinfoParentCode(String userinfoParentCode) { this.userinfoParentCode = userinfoParentCode; }
    public void setUserinfoParentName(String userinfoParentName) { this.userinfoParentName = userinfoParentName; }
}
