/*
 * Runs the sync end to end against an in-process ServiceBus. Before each test it reloads
 * stubs/bus-data.json, serves it on a free port and points bus.url at it. The bus answers from
 * that same JSONObject, so rows the sync writes can be read back from data. The tests cover the
 * student query, a full sync, a tenant setting that changes the phone used, and a campus with no
 * company.
 */
package cn.com.qj.bff;

import static org.junit.jupiter.api.Assertions.*;

import cn.com.qj.bff.service.hl.DataUserInfoService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.yqbsoft.laser.service.esb.core.ApiException;
import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import org.junit.jupiter.api.*;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import servicebus.ServiceBus;

class SynXfStuTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own Spring context
     * and beans.
     */
    private final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("cn.com.qj.bff");
    private JSONObject data;
    private HttpServer bus;

    @BeforeEach
    void startBus() throws Exception {
        data = JSON.parseObject(Files.readString(Path.of("stubs/bus-data.json")));
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // bus.url.
        bus = ServiceBus.start(0, data);
        System.setProperty("bus.url", "http://localhost:" + bus.getAddress().getPort());
    }

    @AfterEach
    void stopBus() {
        bus.stop(0);
    }

    private Set<String> sync(String jhrTelephone) throws Exception {
        // Calls the callable on the test thread with openid-1 and tenant t1, so an exception it
        // throws reaches the test directly rather than wrapped in ExecutionException.
        return SynXfStuApplication.callable(context, jhrTelephone, "openid-1", "t1").call();
    }

    private JSONObject row(String table, int index) {
        return data.getJSONArray(table).getJSONObject(index);
    }

    @Test
    void querySynXfStuGivesTheGuardiansStudents() {
        DataUserInfoService service = context.getBean(DataUserInfoService.class);
        // The bus keeps only student rows whose jhrTelephone equals the one given, so 2 means the
        // file holds two such rows.
        assertEquals(2, service.querySynXfStu(Map.of("jhrTelephone", "13900000001")).size());
    }

    @Test
    void callSavesOnlyTheStudentWhoseEmployeeIsNotSkipped() throws Exception {
        // The bus appends saved rows to the end of their table and assigns codes from a counter.
        // That is why the saved employee and departemp are read by position and compared by code,
        // not checked against fixed values.
        Set<String> codes = sync("13900000001");
        assertEquals(Set.of(row("userinfos", 0).get("userinfoCode")), codes);
        // Concatenating company name and cert number checks, in one assertion, both fields that
        // the sync updated in the user info.
        assertEquals("张一0", row("userinfos", 0).getString("userinfoCompname") + row("userinfos", 0).get("userinfoCert1No"));
        assertEquals(codes, Set.of(row("employees", 2).get("userinfoCode")));
        assertEquals("三年级二班", row("employees", 2).get("positionName"));
        assertEquals("三年级", row("departemps", 0).get("positionName"));
        // Exactly one user row must exist after the sync, and it must carry openid-1 and a
        // password other than HL123456. The test does not fix what that password is.
        assertEquals(1, data.getJSONArray("users").size());
        assertEquals("openid-1", row("users", 0).get("userOpenid"));
        assertNotEquals("HL123456", row("users", 0).get("userPwsswd"));
    }

    @Test
    void tenantSettingReplacesThePhoneAndNoStudentsGiveNull() throws Exception {
        // Without the tenant setting, the sync for this phone is expected to return null rather
        // than an empty set.
        assertNull(sync("13900000009"));
        // Sets field t1-hlCsPhone-hlCsPhone of hash DdFalgSetting-key to 13900000001. With it set,
        // the same call is expected to save one student.
        SupDisUtil.putMap("DdFalgSetting-key", "t1-hlCsPhone-hlCsPhone", "13900000001");
        try {
            assertEquals(1, sync("13900000009").size());
        } finally {
            // Reset in finally because SupDisUtil keeps its hashes in a static map, which would
            // otherwise carry the setting into later tests in the same JVM.
            SupDisUtil.putMap("DdFalgSetting-key", "t1-hlCsPhone-hlCsPhone", null);
        }
    }

    @Test
    void campusWithNoCompanyThrows() {
        // data is reloaded for every test, so clearing companies needs no restore. Every company
        // page query then returns no rows, and the sync is expected to throw ApiException.
        data.getJSONArray("companies").clear();
        assertThrows(ApiException.class, () -> sync("13900000001"));
    }
}
