/*
 * Runs the student sync once from the command line. It starts a Spring context over cn.com.qj.bff,
 * builds a SaveSynXfStuCallableImpl from the three arguments and the context's service beans, runs
 * it on a single worker thread and prints what it returns. The context stays open until the result
 * has been printed, so the services the callable holds remain usable for the whole run.
 */
package cn.com.qj.bff;

import cn.com.qj.bff.service.hl.DataUserInfoService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.thread.SaveSynXfStuCallableImpl;
import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Syncs a guardian's students. Arguments: guardian phone, openid, tenant code.
 */
public class SynXfStuApplication {

    /**
     * Fewer than three arguments make args throw ArrayIndexOutOfBoundsException before any task is
     * submitted.
     */
    public static void main(String[] args) throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("cn.com.qj.bff")) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<?> userinfoCodes = executor.submit(callable(context, args[0], args[1], args[2]));
            // shutdown still lets the submitted task finish, then stops the worker thread so the
            // JVM can exit after main returns.
            executor.shutdown();
            // get blocks until the task ends. An exception from the task arrives wrapped in
            // ExecutionException, and a null result prints as null.
            System.out.println(userinfoCodes.get());
        }
    }

    /**
     * Package-visible so the test can build the same callable and call it on its own thread,
     * without the executor. The logger is named after SaveSynXfStuCallableImpl.
     */
    static SaveSynXfStuCallableImpl callable(AnnotationConfigApplicationContext context, String jhrTelephone, String userOpenid, String tenantCode) {
        return new SaveSynXfStuCallableImpl(jhrTelephone, userOpenid, tenantCode, new SupperLogUtil(SaveSynXfStuCallableImpl.class),
                context.getBean(UserService.class), context.getBean(UserBaseService.class), context.getBean(OrgEmployeeService.class),
                context.getBean(OrgCompanyService.class), context.getBean(OrgDepartService.class), context.getBean(DataUserInfoService.class));
    }
}
