/*
 * Holds one page of equipment results in final fields: a list of RecordModel entries, an orders
 * list, the current, pages, size and total counters, and a searchCount flag. The constructor sets
 * everything once and the getters only read. The getters return the same list objects that were
 * passed in, so changes made to those lists elsewhere show up here.
 */
package com.brilanex.ioee.sms.notificationcenter.model.result;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class EquipmentListResultModel {

    private final int current;

    @NotNull
    private final List<Object> orders;

    private final int pages;


    @NotNull
    private final ArrayList<RecordModel> records;

    private final boolean searchCount;

    private final int size;

    private final int total;

    public EquipmentListResultModel(
            int current, @NotNull List<? extends Object> orders, int pages,
            @NotNull ArrayList<RecordModel> records, boolean searchCount, int size, int total
    ) {
        // orders and records go through Intrinsics.checkNotNullParameter before any field is assigned.
        Intrinsics.checkNotNullParameter(orders, "orders");
        Intrinsics.checkNotNullParameter(records, "records");
        this.current = current;
        // The unchecked cast only changes the static type so getOrders can declare List<Object>;
        // the stored list is the very object the caller passed.
        this.orders = (List<Object>) orders;
        this.pages = pages;
        this.records = records;
        this.searchCount = searchCount;
        this.size = size;
        this.total = total;
    }

    public final int getCurrent() {
        return this.current;
    }

    @NotNull
    public final List<Object> getOrders() {
        return this.orders;
    }

    public final int getPages() {
        return this.pages;
    }

    @NotNull
    public final ArrayList<RecordModel> getRecords() {
        return this.records;
    }

    public final boolean getSearchCount() {
        return this.searchCount;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getTotal() {
        return this.total;
    }
}
