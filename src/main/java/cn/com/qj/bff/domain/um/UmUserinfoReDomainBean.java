/*
 * A user info fetched by code and sent back to um.user.updateUserinfo. The code identifies the
 * record, and the cert number and company name are the values set for the update.
 */
package cn.com.qj.bff.domain.um;

public class UmUserinfoReDomainBean {

    private String userinfoCode, userinfoCert1No, userinfoCompname;

    public String getUserinfoCode() { return userinfoCode; }
    public void setUserinfoCert1No(String userinfoCert1No) { this.userinfoCert1No = userinfoCert1No; }
    public void setUserinfoCompname(String userinfoCompname) { this.userinfoCompname = userinfoCompname; }
}
