/*
 * Wraps the user-service calls the sync uses: a paged user query, fetching a user info by code and
 * tenant, updating a user info or a user, and creating a user together with its user info. Each
 * method builds a PostParamMap for its api code, puts each argument as JSON under its own key and
 * sends it through HtmlIBaseService.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class UserService extends SupperFacade {

    public SupQueryResult<UmUserReDomainBean> queryUserPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.queryUserPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupQueryResult(pmap, UmUserReDomainBean.class);
    }

    /**
     * The code and the tenant travel as two separate JSON strings. The reply body is parsed
     * straight into the bean, so a JSON null reply gives null.
     */
    public UmUserinfoReDomainBean getUserinfoByCode(String userinfoCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.getUserinfoByCode");
        pmap.putParamToJson("userinfoCode", userinfoCode);
        pmap.putParamToJson("tenantCode", tenantCode);
        return htmlIBaseService.sendReObject(pmap, UmUserinfoReDomainBean.class);
    }

    /**
     * As in updateUser, the reply is parsed and discarded. Only a failed request throws, as
     * ApiException.
     */
    public void updateUserinfo(UmUserinfoReDomainBean umUserinfoReDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateUserinfo");
        pmap.putParamToJson("umUserinfoReDomainBean", umUserinfoReDomainBean);
        htmlIBaseService.sendReObject(pmap, HtmlJsonReBean.class);
    }

    /**
     * The bean has no setter for userCode, so the code that selects the row can only come from a
     * parsed reply, such as a queryUserPage row.
     */
    public void updateUser(UmUserReDomainBean umUserReDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.updateUser");
        pmap.putParamToJson("umUserReDomainBean", umUserReDomainBean);
        htmlIBaseService.sendReObject(pmap, HtmlJsonReBean.class);
    }

    /**
     * This is the one create or update call that returns its reply, so the caller can read success
     * and dataObj.
     */
    public HtmlJsonReBean sendOpenUserinfo(UmUserDomainBean umUserDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.user.sendOpenUserinfo");
        pmap.putParamToJson("umUserDomainBean", umUserDomainBean);
        return htmlIBaseService.sendReObject(pmap, HtmlJsonReBean.class);
    }
}
