/*
 * Holds one service call: the api code, which HtmlIBaseService appends to the bus URL, and the
 * parameters. Each parameter is stored as its own JSON string, so the body is a JSON object whose
 * values are JSON text.
 */
package cn.com.qj.bff.common.send;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.util.HashMap;

public class PostParamMap<K, V> extends HashMap<K, V> {

    // Writes the fields themselves: the domain classes hold only the accessors that are called.
    private static final SerializeConfig FIELDS = new SerializeConfig(true);

    private final String apiCode;

    public PostParamMap(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getApiCode() {
        return apiCode;
    }

    @SuppressWarnings("unchecked")
    public void putParamToJson(K key, Object value) {
        // A null value is stored as the string "null", which the receiver can parse back to null.
        put(key, (V) JSON.toJSONString(value, FIELDS));
    }
}
