/*
 * Reply of the save and update calls: a success flag and a payload, filled by fastjson directly
 * into the fields.
 */
package cn.com.qj.bff.core.bean;

public class HtmlJsonReBean {

    private boolean success;

    private Object dataObj;

    public boolean isSuccess() {
        return success;
    }

    public Object getDataObj() {
        return dataObj;
    }
}
