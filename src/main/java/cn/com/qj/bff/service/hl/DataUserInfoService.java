/*
 * Asks the remote exthl.user.querySynXfStu API for students to sync, sending the caller's filter
 * map as JSON, and returns the reply as a list.
 */
package cn.com.qj.bff.service.hl;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.hl.StudentDataVo;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class DataUserInfoService extends SupperFacade {


    /**
     * @method querySynXfStu <br>
     * @description 同步学生数据 <br>
     */
    public List<StudentDataVo> querySynXfStu(Map<String, Object> map) {
        // The whole map goes under the parameter "map", and the inherited htmlIBaseService maps
        // the reply to StudentDataVo items.
        PostParamMap<String, Object> pmap = new PostParamMap<>("exthl.user.querySynXfStu");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap,StudentDataVo.class) ;
    }


}
