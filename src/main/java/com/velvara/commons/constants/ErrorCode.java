package com.velvara.commons.constants;

/**
 * 错误码(国际化资源的key)
 */
public class ErrorCode {

    /** 上传失败 */
    public static final String ERROR_UPLOAD_FAILD = "error.upload.faild";
}
