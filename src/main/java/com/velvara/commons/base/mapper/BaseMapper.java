package com.velvara.commons.base.mapper;

import com.velvara.commons.base.bean.BasePageBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**
 * 基础Mapper <br>
 * 主要包括：增删改查、批量增删改查、基础查询、自定义查询等基础方法
 *
 */
public interface BaseMapper<T, PK extends Serializable> {

    /** 简单查询：根据ID获取对象 */
    T findById(@Param("id") PK id);

    /** 简单查询：根据批量ID获取对象 */
    List<T> findByIds(@Param("idList") List<PK> idList);

    /** 简单查询：查询所有数据(可使用pagehelper) */
    List<T> getAll();

    /** 修改数据：根据对象新增数据 */
    int insert(T bean);

    /** 修改数据：根据对象修改数据 */
    int update(T bean);

    /** 简单查询：查询数据总数 */
    Long count();

    /** 修改数据：根据ID删除数据 */
    int deleteById(@Param("id") PK id);

    /** 修改数据：根据条件删除数据 */
    int deleteByPO(T bean);

    /** 修改数据：删除所有数据 */
    int deleteAll();

    /** 修改数据：批量新增数据 */
    void batchInsert(@Param("list") List<?> beanList);

    /** 修改数据：批量修改数据 */
    void batchUpdate(@Param("list") List<T> beanList);

    /** 修改数据：批量删除数据 */
    void batchDelete(@Param("pkList") List<PK> pkList);

    /** 自定义查询：根据查询条件获取分页数据 */
    <Page extends BasePageBean> List<T> getPage(Page pageQuery);

    /** 自定义查询：根据sql条件获取数据表名 */
    Set<String> queryShardingTableNames(@Param("logicTableName") String logicTableName);

    /** 自定义查询：根据查询条件获取数据 */
    List<T> getByFilter(Map<String, Object> filter);

    /** 自定义查询：根据查询条件获取数据数量 */
    PK getCountByFilter(Map<String, Object> filter);
}
