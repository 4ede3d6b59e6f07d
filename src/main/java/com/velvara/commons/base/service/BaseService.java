/*
 * Service layer whose defaults forward each CRUD, batch and filter call unchanged to the
 * BaseMapper that implementations return from getMapper(). Paging is the only logic here: getPage
 * installs a PageHelper offset and limit, runs the given query function, and packs the rows and a
 * total, as a string, into a PageBean. The overloads narrow to the four-argument form, where count
 * asks PageHelper for a real total and preCount instead over-fetches rows to estimate how many
 * follow.
 */
package com.velvara.commons.base.service;

import com.velvara.commons.base.Base;
import com.velvara.commons.base.bean.BasePageBean;
import com.velvara.commons.base.bean.PageBean;
import com.velvara.commons.base.mapper.BaseMapper;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public interface BaseService<T> extends Base {

    /**
     * 获得Mapper
     */
    BaseMapper<T, Long> getMapper();

    /**
     * 简单查询：根据ID获取对象
     */
    default T findById(Long id) {
        return getMapper().findById(id);
    }

    /**
     * 简单查询：根据批量ID获取对象
     */
    default List<T> findByIds(List<Long> idList) {
        return getMapper().findByIds(idList);
    }

    /**
     * 简单查询：查询所有数据(可使用pagehelper)
     *
     */
    default List<T> getAll() {
        return getMapper().getAll();
    }

    /**
     * 自定义查询：根据查询条件获取分页数据T
     *
     */
    default <PageQuery extends BasePageBean> PageBean<T> getPage(PageQuery pageQuery) {
        // Uses the mapper's own getPage as the query, with a real count.
        return getPage(pageQuery, getMapper()::getPage);
    }

    /**
     * 自定义查询：根据查询条件获取分页数据E
     *
     */
    default <E, PageQuery extends BasePageBean> PageBean<E> getPage(PageQuery pageQuery, Function<PageQuery, List<E>> function) {
        return getPage(pageQuery, function, true, false);
    }

    /**
     * 自定义查询：根据查询条件获取分页数据E
     *
     */
    default <E, PageQuery extends BasePageBean> PageBean<E> getPage(PageQuery pageQuery, Function<PageQuery, List<E>> function, boolean count) {
        // count true gives a real total with no over-fetch; count false switches to the over-fetch
        // estimate.
        return getPage(pageQuery, function, count, !count);
    }

    /**
     * 自定义查询：根据查询条件获取分页数据E
     *
     */
    default <E, PageQuery extends BasePageBean> PageBean<E> getPage(PageQuery pageQuery, Function<PageQuery, List<E>> function, boolean count, boolean preCount) {
        // 计算查询数量
        int pageSize = pageQuery.getPageSize();
        // 是否需要总条数和预查询数量
        if (!count && preCount) {
            // Over-fetches, e.g. pageSize 10 asks for 61 rows; the extra rows only feed the
            // estimate below and are cut off before returning.
            pageSize = pageSize * 6 + 1;
        }
        // 分页查询
        PageHelper.offsetPage(pageQuery.getPageNum(), pageSize, count);
        List<E> pojoList = function.apply(pageQuery);
        // 返回结果
        PageInfo<E> pageInfo = new PageInfo<>(pojoList);
        PageBean<E> result = new PageBean<>();
        List<E> pageData = pageInfo.getList();
        long totalCount = pageInfo.getTotal();
        if (!count && preCount) {
            // In estimate mode the total is the negated number of fetched rows: with pageSize 10,
            // 61 rows gives "-61", meaning at least 61 rows from the offset, and 23 rows gives
            // "-23", the exact remainder.
            totalCount = -pageData.size();
            if ((pageData != null) && (pageData.size() > pageQuery.getPageSize())) {
                // Trims the over-fetched list back to one page before it is returned.
                pageData = pageData.subList(0, pageQuery.getPageSize());
            }
        }
        result.setPageData(pageData);
        result.setTotalCount(String.valueOf(totalCount));
        return result;
    }

    /**
     * 修改数据：根据对象新增数据
     */
    default int insert(T bean) {
        return getMapper().insert(bean);
    }

    /**
     * 修改数据：根据对象修改数据
     */
    default int update(T bean) {
        return getMapper().update(bean);
    }

    /**
     * 简单查询：查询数据总数
     */
    default Long count() {
        return getMapper().count();
    }

    /**
     * 修改数据：根据ID删除数据
     *
     */
    default int deleteById(Long id) {
        return getMapper().deleteById(id);
    }

    /**
     * 修改数据：根据条件删除数据
     *
     */
    default int deleteByPO(T bean) {
        return getMapper().deleteByPO(bean);
    }

    /**
     * 修改数据：删除所有数据
     *
     */
    default int deleteAll() {
        return getMapper().deleteAll();
    }

    /**
     * 修改数据：批量新增数据
     */
    default void batchInsert(List beanList) {
        getMapper().batchInsert(beanList);
    }

    /**
     * 修改数据：批量修改数据
     */
    default void batchUpdate(List<T> beanList) {
        getMapper().batchUpdate(beanList);
    }

    /**
     * 修改数据：批量删除数据
     */
    default void batchDelete(List<Long> pkList) {
        getMapper().batchDelete(pkList);
    }

    /**
     * 修改数据：初始化分表数据
     */
    default void initDateShardingTable(String tableName, String shardingColumn) throws SQLException {
        // Throws unless an implementation overrides it.
        throw new UnsupportedOperationException("unsupport interface");
    }

    /**
     * 自定义查询：根据查询条件获取数据
     */
    default List<T> getByFilter(Map<String, Object> filter) {
        return getMapper().getByFilter(filter);
    }

    /**
     * 自定义查询：根据查询条件获取数据数量
     */
    default Long getCountByFilter(Map<String, Object> filter) {
        // The mapper's PK type is the count type, which is Long for mappers returned here.
        return getMapper().getCountByFilter(filter);
    }
}
