/*
 * Finds the bean class from the subclass's first generic argument and converts this object into an
 * instance of it.
 */
package com.velvara.commons.api.base.xo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * API XO 基础类
 *
 */
public abstract class AbstractBaseXo<T> implements BaseXo<T> {

    @Override
    public Class<T> genericClass() {
        // This works only when the runtime class directly extends a parameterized superclass with
        // a concrete first argument; a raw superclass fails the ParameterizedType cast.
        Type[] types = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments();
        if (types.length > 0) {
            return (Class<T>) types[0];
        }
        return null;
    }

    @Override
    public T convertXoToObj() {
        Class<T> cls = genericClass();
        return convert(cls, this);
    }


}
