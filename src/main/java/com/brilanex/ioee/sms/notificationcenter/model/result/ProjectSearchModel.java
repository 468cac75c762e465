/*
 * Holds one page of project search results as a mutable, Serializable bean: paging counters and
 * flags sit beside a list of RecordBean entries, and each field is set and read through a plain
 * setter and getter.
 */
package com.brilanex.ioee.sms.notificationcenter.model.result;

import java.io.Serializable;
import java.util.List;

public class ProjectSearchModel implements Serializable {
    /**
     * countId and maxLimit are kept as String while the other counters are int, so those two can
     * be null; the int and boolean fields read 0 and false until set.
     */
    private String countId;
    private int current;
    private String maxLimit;
    private boolean optimizeCountSql;
    private List<String> orders;
    private int pages;
    private List<RecordBean> records;
    private boolean searchCount;
    private int size;
    private int total;

    public String getCountId() {
        return countId;
    }

    public int getCurrent() {
        return current;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public List<String> getOrders() {
        return orders;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Returns the stored list reference, so changes made to the returned list change this object's
     * records.
     */
    public List<RecordBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    /**
     * The boolean getters use the is prefix, which JavaBeans tools map to the properties
     * optimizeCountSql and searchCount.
     */
    public boolean isOptimizeCountSql() {
        return optimizeCountSql;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCountId(String countId) {
        this.countId = countId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(List<String> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
