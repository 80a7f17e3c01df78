// Stand-in for the service bus and the school-data, user and organisation services behind it:
// it keeps their rows in memory and answers each api code that the services send from them.
// Started with a port and a JSON data file of tables of rows.
package servicebus;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class ServiceBus {

    private static final AtomicInteger SEQUENCE = new AtomicInteger(1000);

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), JSON.parseObject(Files.readString(Path.of(args[1]))));
    }

    public static HttpServer start(int port, JSONObject data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            JSONObject params = new JSONObject();
            ((JSONObject) JSON.parse(exchange.getRequestBody().readAllBytes()))
                    .forEach((key, json) -> params.put(key, JSON.parse((String) json)));
            byte[] reply = JSON.toJSONBytes(answer(exchange.getRequestURI().getPath().substring(1), params, data));
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static Object answer(String apiCode, JSONObject params, JSONObject data) {
        JSONObject map = params.getJSONObject("map");
        switch (apiCode) {
            case "exthl.user.querySynXfStu":
                return page(rows(data, "students"), map, "jhrTelephone");
            case "org.company.queryCompanyPage":
                return page(rows(data, "companies"), map, "companyShortname", "tenantCode");
            case "org.employee.queryEmployeePage":
                return page(rows(data, "employees"), map, "tenantCode", "employeeTel");
            case "um.user.queryUserPage":
                return page(rows(data, "users"), map, "userPcode");
            case "um.user.getUserinfoByCode":
                return filter(rows(data, "userinfos"), params, "userinfoCode", "tenantCode").stream().findFirst().orElse(null);
            case "um.user.sendOpenUserinfo":
                JSONObject user = params.getJSONObject("umUserDomainBean");
                String userinfoCode = save(rows(data, "userinfos"), "userinfoCode", user);
                save(rows(data, "users"), "userCode", user.fluentPut("userPcode", userinfoCode));
                return reply(true, userinfoCode);
            case "org.employee.saveEmployee":
                return reply(true, save(rows(data, "employees"), "employeeCode", params.getJSONObject("orgEmployeeDomain")));
            case "org.departemp.saveDepartemp":
                return reply(true, save(rows(data, "departemps"), "departempCode", params.getJSONObject("orgDepartempDomain")));
            case "um.user.updateUser":
                return merge(rows(data, "users"), "userCode", params.getJSONObject("umUserReDomainBean"));
            case "um.user.updateUserinfo":
                return merge(rows(data, "userinfos"), "userinfoCode", params.getJSONObject("umUserinfoReDomainBean"));
            case "um.userBase.sendUserBigData":
                return reply(rows(data, "bigdata").add(params.getJSONObject("umUserDomainBean")), null);
            default:
                return reply(false, "no service for " + apiCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> rows(JSONObject data, String table) {
        return (List<JSONObject>) (List<?>) data.computeIfAbsent(table, key -> new JSONArray());
    }

    // Rows whose fields hold the value given, or one of several joined with commas.
    private static List<JSONObject> filter(List<JSONObject> rows, JSONObject given, String... fields) {
        return rows.stream().filter(row -> Arrays.stream(fields).allMatch(field -> given.get(field) == null
                || Arrays.asList(given.getString(field).split(",")).contains(row.getString(field))))
                .collect(Collectors.toList());
    }

    // The page asked by pageNum and pageSize, or page and rows; else all rows.
    private static Map<String, Object> page(List<JSONObject> rows, JSONObject map, String... fields) {
        List<JSONObject> found = filter(rows, map, fields);
        int size = map.getIntValue(map.containsKey("rows") ? "rows" : "pageSize");
        size = size > 0 ? size : found.size();
        int from = Math.min(found.size(), (Math.max(1, map.getIntValue(map.containsKey("page") ? "page" : "pageNum")) - 1) * size);
        return Map.of("list", found.subList(from, Math.min(found.size(), from + size)), "total", found.size());
    }

    private static String save(List<JSONObject> rows, String codeField, JSONObject bean) {
        String code = String.valueOf(SEQUENCE.incrementAndGet());
        rows.add(((JSONObject) bean.clone()).fluentPut(codeField, code));
        return code;
    }

    private static JSONObject merge(List<JSONObject> rows, String codeField, JSONObject bean) {
        rows.stream().filter(row -> row.get(codeField).equals(bean.get(codeField))).forEach(row -> row.putAll(bean));
        return reply(true, null);
    }

    private static JSONObject reply(boolean success, Object dataObj) {
        return new JSONObject().fluentPut("success", success).fluentPut("dataObj", dataObj);
    }
}
