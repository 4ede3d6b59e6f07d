package com.velvara.commons.util;

import com.velvara.commons.enums.TrueFalse;

/**
 * 注释：
 * 数据库在设置值以及返回查询值的时候涉及到如下转换：
 * 数据库0表示false，1表示true；
 * 是否类型的变量设置为Integer,而相关值的处理，通过调用DbValueUtils的接口转换。
 *
 *
 */

public class DbValueUtils {
    /**
     * 将Boolean类型的变量值转化为数据库表示值,true=1,false=0
     * @参数  Boolean 类型的bool值
     * @return 返回整型的数据库表示值
     */
    public static Integer toInteger(Boolean value) {
        return Boolean.TRUE.equals(value) ? TrueFalse.TRUE.getIntCode() : TrueFalse.FALSE.getIntCode();
    }

    /**
     * 将数据库的值转化为Boolean类型的值，1=true,0=false
     * @参数 value 数据库的表示
     * @return Boolean 类型的bool值
     */
    public static boolean toBoolean(Integer value) {
        return (value != null) && (value.intValue() == TrueFalse.TRUE.getIntCode());
    }
}
