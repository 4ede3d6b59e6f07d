/*
 * Sets up an in-memory H2 table of six rows and a MyBatis configuration with the PageHelper
 * interceptor on the h2 dialect, then drives a service subclass over the annotated mapper. setUp
 * must run first. It creates the table, registers the interceptor before the mapper, and opens one
 * auto-commit session that every test shares and tearDown closes. The tests check a page with a
 * count, a page without one, a page past the end, and that the plain defaults reach the mapper
 * directly.
 */
package com.velvara.commons.base.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.pagehelper.PageInterceptor;
import com.velvara.commons.base.bean.BasePageBean;
import com.velvara.commons.base.bean.PageBean;
import com.velvara.commons.base.mapper.BaseMapper;
import com.velvara.commons.base.service.impl.BaseServiceImpl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Paged query through a service over a MyBatis mapper with PageHelper on H2.
 */
class BaseServiceTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the JDBC connection in setUp
     * closes, so the data source's later connections still see row_t and its rows.
     */
    private static final String URL = "jdbc:h2:mem:pages;DB_CLOSE_DELAY=-1";

    public static class Row {
        private Long id;
        private String name;
        public Long getId() { return id; }
        public void setId(Long id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /**
     * Page number and size come from BasePageBean; prefix feeds the LIKE in getPage.
     */
    public static class RowQuery extends BasePageBean {
        private String prefix;
        public String getPrefix() { return prefix; }
        public void setPrefix(String prefix) { this.prefix = prefix; }
    }

    public interface RowMapper extends BaseMapper<Row, Long> {
        @Select("SELECT id, name FROM row_t WHERE id = #{id}")
        Row findById(@Param("id") Long id);

        @Select("SELECT COUNT(*) FROM row_t")
        Long count();

        /**
         * The SQL has no LIMIT; the interceptor adds paging and the count. Prefix "r" matches ids
         * 1 to 5, so 'x6' is left out and five rows qualify.
         */
        @Select("SELECT id, name FROM row_t WHERE name LIKE CONCAT(#{prefix}, '%') ORDER BY id")
        List<Row> getPage(RowQuery query);
    }

    /**
     * Only the mapper is supplied here; getPage, findById and count are inherited from
     * BaseServiceImpl and run through getMapper.
     */
    static class RowService extends BaseServiceImpl<Row> {
        private final RowMapper mapper;
        RowService(RowMapper mapper) { this.mapper = mapper; }
        @Override
        public BaseMapper<Row, Long> getMapper() { return mapper; }
    }

    private static SqlSession session;
    private static RowService service;

    @BeforeAll
    static void setUp() throws Exception {
        try (Connection c = DriverManager.getConnection(URL); Statement s = c.createStatement()) {
            s.execute("CREATE TABLE row_t (id BIGINT PRIMARY KEY, name VARCHAR(20))");
            s.execute("INSERT INTO row_t VALUES (1,'r1'),(2,'r2'),(3,'r3'),(4,'r4'),(5,'r5'),(6,'x6')");
        }
        // UnpooledDataSource opens a fresh connection per request against the same URL, with no
        // user or password.
        Configuration configuration = new Configuration(new Environment("test", new JdbcTransactionFactory(), new UnpooledDataSource("org.h2.Driver", URL, null, null)));
        PageInterceptor pageInterceptor = new PageInterceptor();
        Properties properties = new Properties();
        // helperDialect tells PageHelper which SQL form to use for the limit and count queries.
        properties.setProperty("helperDialect", "h2");
        pageInterceptor.setProperties(properties);
        configuration.addInterceptor(pageInterceptor);
        configuration.addMapper(RowMapper.class);
        // openSession(true) auto-commits, so no test needs to commit.
        session = new SqlSessionFactoryBuilder().build(configuration).openSession(true);
        service = new RowService(session.getMapper(RowMapper.class));
    }

    @AfterAll
    static void tearDown() {
        session.close();
    }

    /**
     * The first argument is stored as the page number. With size 2, page 2 covers the third and
     * fourth matching rows.
     */
    private static RowQuery query(int offset, int pageSize) {
        RowQuery query = new RowQuery();
        query.setPrefix("r");
        query.setPageNum(offset);
        query.setPageSize(pageSize);
        return query;
    }

    private static List<Long> ids(PageBean<Row> page) {
        return page.getPageData().stream().map(Row::getId).collect(Collectors.toList());
    }

    @Test
    void pageWithCount() {
        // Page 2 of size 2 over the five "r" rows gives ids 3 and 4. The total is the string "5"
        // from the count query.
        PageBean<Row> page = service.getPage(query(2, 2));
        assertEquals("5", page.getTotalCount());
        assertEquals(java.util.Arrays.asList(3L, 4L), ids(page));
    }

    @Test
    void pageWithoutCountLooksAhead() {
        // This overload takes the mapper method and false to skip the count query. The rows stay 3
        // and 4, but the total comes back as "-3" instead of the true count.
        PageBean<Row> page = service.getPage(query(2, 2), service.getMapper()::getPage, false);
        assertEquals("-3", page.getTotalCount());
        assertEquals(java.util.Arrays.asList(3L, 4L), ids(page));
    }

    @Test
    void pagePastTheEndIsEmpty() {
        // Page 10 of size 2 lies past the five matching rows. The count is still 5 and the data is
        // empty; the page is not moved back to the last one.
        PageBean<Row> page = service.getPage(query(10, 2));
        assertEquals("5", page.getTotalCount());
        assertTrue(page.getPageData().isEmpty());
    }

    @Test
    void otherDefaultsHandOnToTheMapper() {
        // Neither call is paged. count has no prefix filter, so it sees all six rows including
        // 'x6'.
        assertEquals("r2", service.findById(2L).getName());
        assertEquals(Long.valueOf(6), service.count());
    }
}
