/*
 * Checks the ResponseInfo answers BaseController builds. These cover success with no data, raw
 * data, data passed through a converter or through a bean-then-Vo pair, custom codes via build,
 * and page and list answers whose rows become Vos. RowController adds nothing, so every assertion
 * exercises inherited behaviour. Data comes back as Object and is cast to PageVo or ListVo before
 * it is inspected.
 */
package com.velvara.commons.api.base.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.velvara.commons.api.base.vo.AbstractBaseVo;
import com.velvara.commons.api.common.ResponseInfo;
import com.velvara.commons.api.common.vo.ListVo;
import com.velvara.commons.api.common.vo.PageVo;
import com.velvara.commons.base.bean.PageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

/**
 * Controller answers.
 */
class BaseControllerTest {

    public static class Row {
        private String name;
        public Row() { }
        Row(String name) { this.name = name; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    public static class RowVo extends AbstractBaseVo<Row, RowVo> {
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    static class RowController extends BaseController {
    }

    private final RowController controller = new RowController();

    @Test
    void answersCarryCodeDescAndData() {
        ResponseInfo empty = controller.success();
        // Success answers carry code 1000 and desc "Success"; data stays null when none is given.
        assertEquals(1000, empty.getCode());
        assertEquals("Success", empty.getDesc());
        assertNull(empty.getData());
        assertEquals("x", controller.success("x").getData());
        // The function form stores the converted value: "hello" has length 5.
        assertEquals(5, controller.success("hello", String::length).getData());
        // The value "b" becomes a Row and then a RowVo whose name is "b".
        assertEquals("b", ((RowVo) controller.success("b", Row::new, RowVo::new).getData()).getName());
        // build sets any code, description and data without checking them.
        assertEquals(7, controller.build(7, "d", null).getCode());
    }

    @Test
    void pageResponseConvertsRowsToVos() {
        PageBean<Row> page = new PageBean<>();
        page.setPageData(Arrays.asList(new Row("a"), new Row("b")));
        page.setTotalCount("12");
        // The loader receives the query "q" and returns the PageBean. The total "12" passes
        // through as a string, and each Row becomes a RowVo in order.
        ResponseInfo response = controller.getPageResponse("q", q -> page, RowVo::new);
        PageVo<RowVo> vo = (PageVo<RowVo>) response.getData();
        assertEquals("12", vo.getTotalCount());
        assertEquals("b", vo.getPageData().get(1).getName());

        PageBean<Row> none = new PageBean<>();
        none.setTotalCount("0");
        // A PageBean with null pageData still yields an empty list in the PageVo, not null.
        assertEquals(Collections.emptyList(), ((PageVo<RowVo>) controller.getPageResponse("q", q -> none, RowVo::new).getData()).getPageData());
    }

    @Test
    void allResponseConvertsList() {
        // One overload takes the rows directly; the other takes a query and a loader function.
        // Both wrap the converted rows in a ListVo.
        ListVo<RowVo> list = (ListVo<RowVo>) controller.getAllResponse(Arrays.asList(new Row("c")), RowVo::new).getData();
        assertEquals("c", list.getResults().get(0).getName());
        ListVo<RowVo> fromFunction = (ListVo<RowVo>) controller.getAllResponse("q", q -> new ArrayList<Row>(), RowVo::new).getData();
        assertEquals(0, fromFunction.getResults().size());
    }

    @Test
    void successWithConsumerAnswersChangedData() {
        List<String> list = new ArrayList<>(Collections.singletonList("a"));
        // The cast chooses the Consumer overload, which mutates the data in place; the answer
        // carries the same list, now holding "a" and "b".
        assertEquals(Arrays.asList("a", "b"), controller.success(list, (Consumer<List<String>>) l -> l.add("b")).getData());
    }
}
