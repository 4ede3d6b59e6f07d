/*
 * Mutable envelope for an API answer: an int status code, a description and a data payload of any
 * type. Setters fill it and serializers read it; no field is checked. Because data is typed
 * Object, readers cast it to PageVo, ListVo or a Vo.
 */
package com.velvara.commons.api.common;

/**
 * API 响应信息：状态码、描述和响应数据
 *
 */
public class ResponseInfo {

    /**
     * 状态码
     */
    private int code;

    /**
     * 描述内容
     */
    private String desc;

    /**
     * 响应数据
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
