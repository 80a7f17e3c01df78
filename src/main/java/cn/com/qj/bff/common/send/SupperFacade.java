/*
 * Gives each service class the shared HtmlIBaseService bean, injected by Spring into this field.
 */
package cn.com.qj.bff.common.send;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class SupperFacade {

    @Autowired
    protected HtmlIBaseService htmlIBaseService;
}
