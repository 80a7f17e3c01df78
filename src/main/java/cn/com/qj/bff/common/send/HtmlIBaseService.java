/*
 * Carries every service call in the program over HTTP. It writes the PostParamMap as a JSON body,
 * sends it to the URL formed from bus.url and the map's api code, and parses the reply into the
 * type asked for. sendReSupObject and sendReSupQueryResult narrow sendReObject to a page of rows
 * of one class, and any I/O failure becomes an ApiException.
 */
package cn.com.qj.bff.common.send;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.yqbsoft.laser.service.esb.core.ApiException;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.springframework.stereotype.Service;

/** Posts a PostParamMap to the service bus at bus.url (a system property) and its api code. */
@Service
public class HtmlIBaseService {

    /**
     * Returns just the rows of the page and drops anything else the result carries.
     */
    public <T> List<T> sendReSupObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
        return sendReSupQueryResult(pmap, clazz).getList();
    }

    public <T> SupQueryResult<T> sendReSupQueryResult(PostParamMap<String, Object> pmap, Class<T> clazz) {
        // The anonymous TypeReference, given clazz, fills in T. fastjson therefore receives
        // SupQueryResult of that class and builds each row as an instance of it rather than as a
        // JSONObject.
        return sendReObject(pmap, new TypeReference<SupQueryResult<T>>(clazz) {}.getType());
    }

    /**
     * type may be a plain class, as the save calls pass HtmlJsonReBean.class, or a parameterized
     * type. For HTTP, reading the input stream is what completes the request, and an error status
     * makes it throw IOException.
     */
    public <T> T sendReObject(PostParamMap<String, Object> pmap, Type type) {
        try {
            // If bus.url is unset, the URL begins with "null" and has no protocol. new URL then
            // throws MalformedURLException, which is an IOException, so that case also ends as
            // ApiException.
            URLConnection conn = new URL(System.getProperty("bus.url") + "/" + pmap.getApiCode()).openConnection();
            // Output must be enabled before getOutputStream, which otherwise throws. On an HTTP
            // connection, writing a body turns the request into a POST.
            conn.setDoOutput(true);
            conn.getOutputStream().write(JSON.toJSONBytes(pmap));
            // Sets the fields themselves: the domain classes hold only the accessors that are called.
            return JSON.parseObject(conn.getInputStream().readAllBytes(), type, Feature.SupportNonPublicField);
        } catch (IOException e) {
            // Only the api code and message survive. The cause and its stack trace are not
            // attached.
            throw new ApiException(pmap.getApiCode() + ": " + e.getMessage());
        }
    }
}
