/*
 * Request body for saving a department-employee link. It pairs department and position codes and
 * names with company, user info, employee and tenant codes. It has setters only, because
 * PostParamMap writes it field by field rather than through getters.
 */
package cn.com.qj.bff.domain.org;

public class OrgDepartempDomain {

    /**
     * The field names are the JSON keys sent to org.departemp.saveDepartemp, so renaming one
     * changes the request.
     */
    private String departName, departCode, positionName, positionCode, companyCode, userinfoCode,
            employeeName, employeeCode, tenantCode;

    public void setDepartName(String departName) { this.departName = departName; }
    public void setDepartCode(String departCode) { this.departCode = departCode; }
    public void setPositionName(String positionName) { this.positionName = positionName; }
    public void setPositionCode(String positionCode) { this.positionCode = positionCode; }
    public void setCompanyCode(String companyCode) { this.companyCode = companyCode; }
    public void setUserinfoCode(String userinfoCode) { this.userinfoCode = userinfoCode; }
    public void setEmployeeName(String employeeName) { this.employeeName = employeeName; }
    public void setEmployeeCode(String employeeCode) { this.employeeCode = employeeCode; }
    public void setTenantCode(String tenantCode) { this.tenantCode = tenantCode; }
}
