import com.velvara.commons.api.base.controller.BaseController;
import com.velvara.commons.api.base.vo.AbstractBaseVo;
import com.velvara.commons.api.base.xo.AbstractBasePageXo;
import com.velvara.commons.api.common.ResponseInfo;
import com.velvara.commons.base.bean.BasePageBean;
import com.velvara.commons.base.bean.PageBean;
import com.velvara.commons.util.GsonUtils;

import java.util.Arrays;

/**
 * Example: a page request Xo converted to its query bean, a page of rows
 * answered through a BaseController subclass and printed as JSON.
 */
public class Example {

    public static void main(String[] args) {
        UserPageXo xo = new UserPageXo();
        xo.setPage("2");
        xo.setPageSize("2");
        xo.setOrderType("name");
        xo.setOrderDirection("0");
        xo.setName("a");
        UserQuery query = xo.convertXoToObj();
        System.out.println("query: name=" + query.getName() + " offset=" + query.getPageNum()
                + " pageSize=" + query.getPageSize() + " order=" + query.getOrder());
        ResponseInfo response = new UserController().page(query);
        System.out.println(GsonUtils.toJsonWithAllFields(response));
    }

    /** the query bean the mapper would take */
    public static class UserQuery extends BasePageBean {
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /** the request Xo */
    public static class UserPageXo extends AbstractBasePageXo<UserQuery> {
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        @Override
        protected String getOrderName() { return getOrderType(); }
    }

    /** a row as the service returns it */
    public static class User {
        private Long id;
        private String name;
        User(Long id, String name) { this.id = id; this.name = name; }
        public Long getId() { return id; }
        public String getName() { return name; }
    }

    /** the response Vo */
    public static class UserVo extends AbstractBaseVo<User, UserVo> {
        private Long id;
        private String name;
        public Long getId() { return id; }
        public void setId(Long id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /** the controller: here the service is a lambda giving page 2 of 5 rows */
    public static class UserController extends BaseController {
        ResponseInfo page(UserQuery query) {
            return getPageResponse(query, q -> {
                PageBean<User> page = new PageBean<>();
                page.setPageData(Arrays.asList(new User(3L, "carol"), new User(4L, "dave")));
                page.setTotalCount("5");
                return page;
            }, UserVo::new);
        }
    }
}
