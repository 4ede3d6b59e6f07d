/*
 * Tests how request objects, query beans and response Vos convert into each other. A paging Xo
 * becomes a NameQuery with offset, size and order set. A plain Xo copies its properties, and beans
 * turn into Vos both singly and in lists. The nested types are minimal fixtures, and every
 * conversion is checked through the name property plus the paging fields.
 */
package com.velvara.commons.api.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvara.commons.api.base.vo.AbstractBaseVo;
import com.velvara.commons.api.base.xo.AbstractBasePageXo;
import com.velvara.commons.api.base.xo.AbstractBaseXo;
import com.velvara.commons.api.common.vo.SessionVo;
import com.velvara.commons.base.bean.BasePageBean;
import com.velvara.commons.base.bean.SessionBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Request Xo to query bean, bean to Vo.
 */
class XoVoConversionTest {

    public static class NameQuery extends BasePageBean {
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    public static class NamePageXo extends AbstractBasePageXo<NameQuery> {
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        /**
         * Maps any order type to the column "x" so the expected clause is fixed; a null order type
         * returns null, which leaves the query without an order.
         */
        @Override
        protected String getOrderName() { return getOrderType() == null ? null : "x"; }
    }

    public static class NameXo extends AbstractBaseXo<NameQuery> {
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    public static class NameVo extends AbstractBaseVo<NameQuery, NameVo> {
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /**
     * Builds a request for page 3 with size 10 and name "n"; only the order fields vary between
     * calls.
     */
    private static NamePageXo pageXo(String orderType, String orderDirection) {
        NamePageXo xo = new NamePageXo();
        xo.setName("n");
        xo.setPage("3");
        xo.setPageSize("10");
        xo.setOrderType(orderType);
        xo.setOrderDirection(orderDirection);
        return xo;
    }

    @Test
    void pageXoSetsSizeOffsetAndOrder() {
        NameQuery query = pageXo("1", "0").convertXoToObj();
        assertEquals("n", query.getName());
        assertEquals(Integer.valueOf(10), query.getPageSize());
        // The offset is (page - 1) * pageSize: (3 - 1) * 10 = 20.
        assertEquals(Integer.valueOf(20), query.getPageNum());
        // Direction "0" gives desc, while "1" and null both give asc. The clause is the order
        // name, a space, then the direction.
        assertEquals("x desc", query.getOrder());
        assertEquals("x asc", pageXo("1", "1").convertXoToObj().getOrder());
        assertEquals("x asc", pageXo("1", null).convertXoToObj().getOrder());
        // With no order name, no clause is produced, whatever the direction.
        assertNull(pageXo(null, "0").convertXoToObj().getOrder());
    }

    @Test
    void plainXoCopiesProperties() {
        NameXo xo = new NameXo();
        xo.setName("plain");
        // Same-named properties are copied into a new NameQuery with no paging logic.
        assertEquals("plain", xo.convertXoToObj().getName());
    }

    @Test
    void beansBecomeVos() {
        NameQuery a = new NameQuery();
        a.setName("a");
        NameQuery b = new NameQuery();
        b.setName("b");
        // Each bean becomes a NameVo in the same order, so index 1 holds "b". An empty input list
        // gives an empty result.
        List<NameVo> vos = AbstractBaseVo.convertObjListToVOList(Arrays.asList(a, b), NameVo.class);
        assertEquals("b", vos.get(1).getName());
        assertTrue(AbstractBaseVo.convertObjListToVOList(Collections.<NameQuery>emptyList(), NameVo.class).isEmpty());

        SessionBean session = new SessionBean();
        session.setSession("s-1");
        // convertObjToVO is called on a Vo instance and returns a Vo holding the bean's session
        // string.
        assertEquals("s-1", new SessionVo().convertObjToVO(session).getSession());
    }
}
