/*
 * Pushes one user's data to um.userBase.sendUserBigData.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;

import org.springframework.stereotype.Repository;

@Repository
public class UserBaseService extends SupperFacade {

    /**
     * The reply is parsed and then discarded. Only a failed request, surfacing as ApiException,
     * reaches the caller.
     */
    public void sendUserBigData(UmUserDomainBean umUserDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("um.userBase.sendUserBigData");
        pmap.putParamToJson("umUserDomainBean", umUserDomainBean);
        htmlIBaseService.sendReObject(pmap, HtmlJsonReBean.class);
    }
}
