/*
 * Employee record used both to save an employee and, through OrgEmployeeReDomain, to read
 * employees back from a page query. It combines the employee's identity and phones with company,
 * tenant, login user, user info, teacher and position details. Most fields have only a setter and
 * a few have only a getter. Neither direction depends on that, because replies are read by
 * fastjson field access and requests are written by PostParamMap's field-based config.
 */
package cn.com.qj.bff.domain.org;

public class OrgEmployeeDomain {

    /**
     * Serialization and parsing go by field, so these names are the keys on the wire, spellings
     * included. Renaming a field silently changes the request and reply format. All fields are
     * Strings, so phone numbers and codes keep any leading zeros.
     */
    private String employeeCode, employeeTel, employeeOcode, employeeType, employeeShortname,
            employeeName, employeePhone, companyCode, companyShortname, tenantCode, userPwsswd,
            userCode, userinfoCode, teacherCode, teacherName, teacherPhone, positionName,
            positionCode;

    public String getEmployeeCode() { return employeeCode; }
    public String getEmployeeTel() { return employeeTel; }
    public String getEmployeeOcode() { return employeeOcode; }
    public void setEmployeeOcode(String employeeOcode) { this.employeeOcode = employeeOcode; }
    public void setEmployeeType(String employeeType) { this.employeeType = employeeType; }
    public void setEmployeeShortname(String employeeShortname) { this.employeeShortname = employeeShortname; }
    public String getEmployeeName() { return employeeName; }
    public void setEmployeeName(String employeeName) { this.employeeName = employeeName; }
    public void setEmployeePhone(String employeePhone) { this.employeePhone = employeePhone; }
    public String getCompanyCode() { return companyCode; }
    public void setCompanyCode(String companyCode) { this.companyCode = companyCode; }
    public void setCompanyShortname(String companyShortname) { this.companyShortname = companyShortname; }
    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }
    public void setUserPwsswd(String userPwsswd) { this.userPwsswd = userPwsswd; }
    public void setUserCode(String userCode) { this.userCode = userCode; }
    public String getUserinfoCode() { return userinfoCode; }
    public void setUserinfoCode(String userinfoCode) { this.userinfoCode = userinfoCode; }
    public void setTeacherCode(String teacherCode) { this.teacherCode = teacherCode; }
    public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
    public void setTeacherPhone(String teacherPhone) { this.teacherPhone = teacherPhone; }
    public void setPositionName(String positionName) { this.positionName = positionName; }
    public void setPositionCode(String positionCode) { this.positionCode = positionCode; }
}
