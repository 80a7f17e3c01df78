/*
 * Holds one student row: number and name, campus, guardian phone, teacher code, name and phone,
 * and department, grade and class codes with their names. It has getters and no setters or
 * constructor, so only field-level parsing, such as fastjson with SupportNonPublicField, can fill
 * it.
 */
package cn.com.qj.bff.domain.hl;

public class StudentDataVo {

    private String sno, fullName, campusCode, jhrTelephone, staffCode, staffName, staffTelephone,
            departCode, departName, gradeCode, gradeName, classCode, className;

    public String getSno() { return sno; }
    public String getFullName() { return fullName; }
    public String getCampusCode() { return campusCode; }
    public String getJhrTelephone() { return jhrTelephone; }
    public String getStaffCode() { return staffCode; }
    public String getStaffName() { return staffName; }
    public String getStaffTelephone() { return staffTelephone; }
    public String getDepartCode() { return departCode; }
    public String getDepartName() { return departName; }
    public String getGradeCode() { return gradeCode; }
    public String getGradeName() { return gradeName; }
    public String getClassCode() { return classCode; }
    public String getClassName() { return className; }
}
