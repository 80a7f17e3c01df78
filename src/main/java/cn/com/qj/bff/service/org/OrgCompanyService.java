/*
 * Looks up companies through org.company.queryCompanyPage. The query map is sent as one JSON
 * string under the key map, and a page of OrgCompanyReDomain rows is read back.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class OrgCompanyService extends SupperFacade {

    /**
     * The map's filter and paging keys pass through unchanged. A null map is sent as JSON null.
     */
    public SupQueryResult<OrgCompanyReDomain> queryCompanyPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<>("org.company.queryCompanyPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupQueryResult(pmap, OrgCompanyReDomain.class);
    }
}
