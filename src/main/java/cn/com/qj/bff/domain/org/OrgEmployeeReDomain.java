/*
 * Reply type of the employee page query. It adds nothing, so it carries exactly the fields of
 * OrgEmployeeDomain.
 */
package cn.com.qj.bff.domain.org;

public class OrgEmployeeReDomain extends OrgEmployeeDomain {
}
