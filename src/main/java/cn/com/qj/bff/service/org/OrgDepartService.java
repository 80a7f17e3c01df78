/*
 * Saves a department-employee link through org.departemp.saveDepartemp, sending the domain as JSON
 * under orgDepartempDomain.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgDepartempDomain;

import org.springframework.stereotype.Repository;

@Repository
public class OrgDepartService extends SupperFacade {

    /**
     * The reply is returned as it arrives. A success-false reply does not become an exception
     * here, so the caller has to check isSuccess.
     */
    public HtmlJsonReBean saveDepartemp(OrgDepartempDomain orgDepartempDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("org.departemp.saveDepartemp");
        pmap.putParamToJson("orgDepartempDomain", orgDepartempDomain);
        return htmlIBaseService.sendReObject(pmap, HtmlJsonReBean.class);
    }
}
