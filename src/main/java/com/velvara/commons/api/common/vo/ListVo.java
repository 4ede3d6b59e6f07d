/*
 * Puts a list of converted rows under a single results property, used as the data of list answers.
 */
package com.velvara.commons.api.common.vo;

import java.util.List;

/**
 * 列表数据VO
 *
 */
public class ListVo<T> {

    /**
     * 列表数据
     */
    private List<T> results;

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }
}
