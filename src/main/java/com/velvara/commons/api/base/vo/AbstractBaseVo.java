/*
 * Base VO whose default conversion passes itself and the source object to the inherited convert
 * helper. A static helper builds one fresh VO per list element through the class's no-argument
 * constructor.
 */
package com.velvara.commons.api.base.vo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * API 基础VO
 *
 */
public abstract class AbstractBaseVo<T, U extends AbstractBaseVo> implements BaseVo<T, U> {

    @Override
    public U convertObjToVO(T obj) {
        return (U) convert(this, obj);
    }

    public static <T, U extends BaseVo<T, U>> List<U> convertObjListToVOList(List<T> objList, Class<U> voClass) {
        if (CollectionUtils.isEmpty(objList) || voClass == null) {
            // A null or empty list, or a null class, returns the shared immutable empty list, so
            // callers must not add to the result.
            return Collections.EMPTY_LIST;
        }
        List<U> voList = new ArrayList<>();
        for (T obj : objList) {
            try {
                U vo = voClass.newInstance();
                voList.add(vo.convertObjToVO(obj));
            } catch (Exception e) {
                // Any failure to create or convert an element stops the whole list and is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        }
        return voList;
    }

}
