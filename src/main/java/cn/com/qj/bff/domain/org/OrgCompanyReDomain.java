/*
 * A company row read back from a page query. It has no setters, so it is filled by field access.
 */
package cn.com.qj.bff.domain.org;

public class OrgCompanyReDomain {

    private String companyCode, companyName;

    public String getCompanyCode() { return companyCode; }
    public String getCompanyName() { return companyName; }
}
