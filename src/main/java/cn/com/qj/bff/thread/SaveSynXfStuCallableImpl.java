/*
 * Syncs the students linked to a guardian phone into the user and organization services, as a
 * Callable that returns the user info codes it creates. call first lets a tenant-level setting
 * replace the phone. It then pulls one page of students and looks up employee records whose phone
 * field matches the student numbers. Each matched record not marked "0" goes through
 * saveCheckUser. That method finds the school by campus code, creates the user and user info
 * through saveUserCodeUmuser, and then writes the department member and employee through
 * saveOrgEmp. The phone is kept as mutable instance state, so call may overwrite it.
 */
package cn.com.qj.bff.thread;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.hl.StudentDataVo;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgDepartempDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.hl.DataUserInfoService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;

import com.alibaba.fastjson.JSON;
import com.yqbsoft.laser.service.esb.core.ApiException;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Holds the inputs and service handles passed to its constructor; instances share only the static
 * constants.
 */
public class SaveSynXfStuCallableImpl implements Callable<Set<String>> {
    private static final String CODE = "SaveSynXfStuCallableImpl";

    /**
     * Guardian phone used as the student query filter; call replaces it with the tenant setting
     * when that setting is non-blank, and a later call on the same instance keeps the replaced
     * value.
     */
    private String  jhrTelephone;

    /**
     * Written onto each created user only when non-blank; the initial user save receives null
     * instead.
     */
    private String  userOpenid;

    /**
     * Must be non-null, because getDdFlag calls lastIndexOf on it before any blank check.
     */
    private String tenantCode;

    private SupperLogUtil logger;

    private UserService userService;

    private UserBaseService userBaseService;

    private OrgEmployeeService orgEmployeeService;

    private OrgCompanyService orgCompanyService;

    private OrgDepartService orgDepartService;

    private DataUserInfoService dataUserInfoService;

    /**
     * Only the first page of at most 200 students is fetched, so one call syncs no more than 200
     * students.
     */
    private static final Integer PAGE_NUM = 1;

    private static final Integer PAGE_SIZE = 200;




    public SaveSynXfStuCallableImpl(String jhrTelephone, String userOpenid,String tenantCode, SupperLogUtil logger, UserService userService, UserBaseService userBaseService, OrgEmployeeService orgEmployeeService, OrgCompanyService orgCompanyService, OrgDepartService orgDepartService,DataUserInfoService dataUserInfoService) {
        this.jhrTelephone = jhrTelephone;
        this.userOpenid = userOpenid;
        this.tenantCode = tenantCode;
        this.logger = logger;
        this.userService =userService;
        this.userBaseService = userBaseService;
        this.orgEmployeeService = orgEmployeeService;
        this.orgCompanyService = orgCompanyService;
        this.orgDepartService = orgDepartService;
        this.dataUserInfoService = dataUserInfoService;
    }

    @Override
    public Set<String>  call() throws Exception {
        // Reads the setting stored under the field tenant-hlCsPhone-hlCsPhone in the distributed
        // cache map.
        String ddFlag = getDdFlag(tenantCode, "hlCsPhone", "hlCsPhone");
       if(StringUtils.isNotBlank(ddFlag)) jhrTelephone = ddFlag;  //租户配置的手机号优先
        Set<String> resultSet = new HashSet<>();
        Map<String,Object> stuParam = new HashMap<>();
        Map<String,StudentDataVo> stuExistParam = new HashMap<>();
        Map<String,Object> orgParam = new HashMap<>();
        stuParam.put("pageNum",PAGE_NUM);
        stuParam.put("pageSize",PAGE_SIZE);
        stuParam.put("jhrTelephone",jhrTelephone);
        List<StudentDataVo> studentDataVos = dataUserInfoService.querySynXfStu(stuParam);
        logger.error(CODE+".call.studentDataVos",studentDataVos);
        // A missing or empty student list returns null rather than an empty set, so callers must
        // handle both results.
        if(ListUtil.isEmpty(studentDataVos)){return null;}
        StringBuffer stuNo = new StringBuffer();
        // Maps each student number to its record, with a later duplicate replacing the earlier
        // one, and joins the numbers with commas. For example, students 1001 and 1002 give
        // "1001,1002". A comma is added only once the buffer holds non-blank text.
        for(StudentDataVo studentDataVo : studentDataVos){
            stuExistParam.put(studentDataVo.getSno(),studentDataVo);
            if(StringUtils.isNotBlank(stuNo.toString())) stuNo.append(",");
            stuNo.append(studentDataVo.getSno());
        }
        orgParam.put("tenantCode",tenantCode);
        // The joined student numbers are sent as the employee phone filter, and the loop below
        // matches employee phones against the same numbers.
        orgParam.put("employeeTel",stuNo.toString());
        SupQueryResult<OrgEmployeeReDomain> queryEmployeePage = orgEmployeeService.queryEmployeePage(orgParam);
        if(queryEmployeePage != null && ListUtil.isNotEmpty(queryEmployeePage.getList())){
            for(OrgEmployeeReDomain orgEmployeeReDomain : queryEmployeePage.getList()){
                if(stuExistParam.containsKey(orgEmployeeReDomain.getEmployeeTel())){
                    // Records with employee ocode "0" are skipped; saveOrgEmp writes new employees
                    // with ocode "1".
                    if("0".equals(orgEmployeeReDomain.getEmployeeOcode())){
                        continue;
                    }
                    // saveCheckUser returns null on a soft failure, and the HashSet accepts it, so
                    // the result can contain null. An ApiException for a missing school or a
                    // failed department save ends the loop and propagates out of call.
                    resultSet.add(saveCheckUser(stuExistParam.get(orgEmployeeReDomain.getEmployeeTel()), tenantCode, userOpenid));
                }
            }
        }
        return resultSet;
    }




    /**
     * @method saveCheckUser <br>
     * @description 保存学生 <br>
     */
    private  String saveCheckUser(StudentDataVo studentDataVo,String tenantCode,String openid) {
        Map<String,Object> orgParm = new HashMap<>();
        // Looks up the school by the student's campus code as the company short name; only the
        // first row of the result is used.
        orgParm.put("companyShortname",studentDataVo.getCampusCode());
        orgParm.put("tenantCode",tenantCode);
        SupQueryResult<OrgCompanyReDomain> queryCompanyPage = orgCompanyService.queryCompanyPage(orgParm);
        if(queryCompanyPage == null || ListUtil.isEmpty(queryCompanyPage.getList())){
            logger.error(CODE+".saveCheckUser.orgParm",JSON.toJSONString(orgParm));
            throw new ApiException("学校不存在");
        }
        // The same random UUID password goes to both the user account and the employee record.
        String passWd = UUID.randomUUID().toString();
        OrgCompanyReDomain orgCompanyReDomain = queryCompanyPage.getList().get(0);
        // The real-name slot gets a random 10-character code, while the guardian phone becomes the
        // login name inside saveUserCodeUmuser; the school becomes the parent of the new user
        // info.
        HtmlJsonReBean htmlJsonReBean = saveUserCodeUmuser(getLockUUID(), studentDataVo.getJhrTelephone(), passWd,
                1, tenantCode, null,null, orgCompanyReDomain.getCompanyCode(),
                orgCompanyReDomain.getCompanyName(),studentDataVo);
        if(!htmlJsonReBean.isSuccess()){
            logger.error(CODE+".saveCheckUser.保存用户失败");
            return null;
        }
        // The data object of the save reply is the new user info code; it is used to find the user
        // and is returned on success.
        String userinfoCode = htmlJsonReBean.getDataObj().toString();
        Map<String,Object> rsMap=new HashMap<>();
        // Fetches one row of users whose parent code is the new user info code.
        rsMap.put("page","1");
        rsMap.put("rows","1");
        rsMap.put("userPcode",userinfoCode);
        rsMap.put("order",false);
        rsMap.put("fuzzy",false);
        SupQueryResult<UmUserReDomainBean> queryResult = userService.queryUserPage(rsMap);
        if(queryResult == null || ListUtil.isEmpty(queryResult.getList())){
            return null;
        }
        UmUserReDomainBean userByCode = queryResult.getList().get(0);
        UmUserinfoReDomainBean userinfo = userService.getUserinfoByCode(userinfoCode, tenantCode);
        // Sets cert1 number "0" and the student's full name on the user info before the employee
        // is saved.
        userinfo.setUserinfoCert1No("0");
        userinfo.setUserinfoCompname(studentDataVo.getFullName());
        userService.updateUserinfo(userinfo);
        HtmlJsonReBean saveOrgEmp = saveOrgEmp(orgCompanyReDomain,tenantCode,userByCode.getUserCode(),userinfo.getUserinfoCode(),passWd,studentDataVo);
        // The data object of the employee save replaces the user name in memory. It reaches the
        // store only through updateUser below, which runs only when an openid is given.
        if(null != userByCode && null != saveOrgEmp && saveOrgEmp.isSuccess()){
            userByCode.setUserName(saveOrgEmp.getDataObj().toString());
        }else {
            logger.error(CODE+".saveCheckUser.保存员工失败");
            return null;
        }
        if (StringUtils.isNotBlank(openid)) {
            userByCode.setUserOpenid(openid);
            userService.updateUser(userByCode);
        }
        return userinfoCode;
    }


    /**
     * Keeps the first 10 of the 32 hex digits of a dashless random UUID; the method is
     * synchronized on this instance.
     */
    private synchronized String getLockUUID() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }


    /**
     * @method saveOrgEmp <br>
     * @description user部门 <br>
     */
    private HtmlJsonReBean saveOrgEmp(OrgCompanyReDomain orgCompanyReDomain,String tenantCode,String userCode,String userinfoCode,String passWd,StudentDataVo studentDataVo){
        // The employee record is built first, but the department member is saved before it. Type
        // "0" and ocode "1" are fixed for every synced student.
        OrgEmployeeDomain orgEmployeeDomain = new OrgEmployeeDomain();
        orgEmployeeDomain.setEmployeeType("0");
        orgEmployeeDomain.setEmployeeOcode("1");
        orgEmployeeDomain.setEmployeeShortname(studentDataVo.getCampusCode());
        orgEmployeeDomain.setCompanyCode(orgCompanyReDomain.getCompanyCode());
        orgEmployeeDomain.setCompanyShortname(orgCompanyReDomain.getCompanyName());
        orgEmployeeDomain.setTenantCode(tenantCode);
        orgEmployeeDomain.setEmployeePhone(studentDataVo.getJhrTelephone());
        orgEmployeeDomain.setUserPwsswd(passWd);
        orgEmployeeDomain.setUserCode(userCode);
        orgEmployeeDomain.setUserinfoCode(userinfoCode);
        orgEmployeeDomain.setEmployeeName(studentDataVo.getFullName());
        orgEmployeeDomain.setTeacherCode(studentDataVo.getStaffCode());
        orgEmployeeDomain.setTeacherName(studentDataVo.getStaffName());
        orgEmployeeDomain.setTeacherPhone(studentDataVo.getStaffTelephone());
        // The department member takes the student's grade as its position, while the employee gets
        // the class as its position after this save.
        OrgDepartempDomain orgDepartempDomain = new OrgDepartempDomain();
        orgDepartempDomain.setDepartName(studentDataVo.getDepartName());
        orgDepartempDomain.setDepartCode(studentDataVo.getDepartCode());
        orgDepartempDomain.setPositionName(studentDataVo.getGradeName());
        orgDepartempDomain.setPositionCode(studentDataVo.getGradeCode());
        orgDepartempDomain.setCompanyCode(orgEmployeeDomain.getCompanyCode());
        orgDepartempDomain.setUserinfoCode(orgEmployeeDomain.getUserinfoCode());
        orgDepartempDomain.setEmployeeName(orgEmployeeDomain.getEmployeeName());
        orgDepartempDomain.setEmployeeCode(orgEmployeeDomain.getEmployeeCode());
        orgDepartempDomain.setTenantCode(tenantCode);
        HtmlJsonReBean htmlJsonReBean = orgDepartService.saveDepartemp(orgDepartempDomain);
        // A null or failed department save throws, so no employee is saved for this student.
        if(null ==htmlJsonReBean ||!htmlJsonReBean.isSuccess()){
            logger.error(CODE+".saveOrgEmp.orgDepartService",JSON.toJSONString(orgDepartempDomain));
            throw new ApiException("部门成员新增失败");
        }
        orgEmployeeDomain.setPositionName(studentDataVo.getClassName());
        orgEmployeeDomain.setPositionCode(studentDataVo.getClassCode());
        // Returns the employee save reply unchanged; saveCheckUser treats a null or failed reply
        // as a soft failure.
        return orgEmployeeService.saveEmployee(orgEmployeeDomain);
    }





    /*给用表和userinfo表插数据**/
    public HtmlJsonReBean saveUserCodeUmuser(String userName,String userPhone,String userPwsswd,Integer userinfoType,String tenantCode,String userOpenid,String roleCode,String userinfoParentCode,String userinfoParentName,StudentDataVo studentDataVo) {
        // The userName parameter becomes the real-name field and userPhone becomes the login name.
        // For example, a call from saveCheckUser stores the guardian phone as the login name and
        // the random code as the real name.
        UmUserDomainBean umUserDomainBean=new UmUserDomainBean();
        umUserDomainBean.setTenantCode(tenantCode);
        umUserDomainBean.setUserName(userPhone);
        umUserDomainBean.setUserRelname(userName);
        umUserDomainBean.setUserinfoType(userinfoType);
        // A null type defaults to 1; saveCheckUser always passes 1.
        if (null == umUserDomainBean.getUserinfoType()){
            umUserDomainBean.setUserinfoType(1);
        }
        umUserDomainBean.setUserType(1);
        /*增加phone字段设置**/
        if (StringUtils.isNotBlank(userPhone)){
            umUserDomainBean.setUserPhone(userPhone);
        }
        umUserDomainBean.setUserPwsswd(userPwsswd);
        umUserDomainBean.setUserinfoCompname(studentDataVo.getFullName());
        umUserDomainBean.setUserinfoQuality("buy");
        umUserDomainBean.setUserOpenid(userOpenid);
        umUserDomainBean.setRoleCode(roleCode);
        umUserDomainBean.setUserinfoParentCode(userinfoParentCode);
        umUserDomainBean.setUserinfoParentName(userinfoParentName);
        // Sends the user to the user service and then to the big-data sender whatever the first
        // reply says; only the first reply is returned.
        HtmlJsonReBean htmlJsonReBean = userService.sendOpenUserinfo(umUserDomainBean);
        userBaseService.sendUserBigData(umUserDomainBean);
        return htmlJsonReBean;
    }

    protected static String getDdFlag(String tenantCode, String flagSettingType, String flagSettingCode) {
        // A tenant code wrapped in quotes is cut down to the text between its first and last
        // quote, e.g. the six characters "T001" with quotes give T001. A single quote at index 0
        // leaves the code unchanged.
        if (tenantCode.lastIndexOf("\"") > 0) {
            tenantCode = tenantCode.substring(tenantCode.indexOf("\"") + 1, tenantCode.lastIndexOf("\""));
        }
        if (org.apache.commons.lang.StringUtils.isBlank(tenantCode) || org.apache.commons.lang.StringUtils.isBlank(flagSettingType) || org.apache.commons.lang.StringUtils.isBlank(flagSettingCode)) {
            return null;
        }
        // Joins the three parts with dashes, e.g. T001-hlCsPhone-hlCsPhone, and looks that field
        // up in the map stored under DdFalgSetting-key.
        String field = tenantCode.concat("-").concat(flagSettingType).concat("-").concat(flagSettingCode);
        return SupDisUtil.getMap("DdFalgSetting-key", field);
    }
}
