/*
 * Names ZFFlowSortActivity as the destination of the cellular data entry; FunctionRegistry pairs
 * its INSTANCE with FunctionType.FLOW_MONITOR under cleaner/cellular_data.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.function.flowmonitor.ZFFlowSortActivity;

/**
 * 蜂窝数据-跳转页面
 */
public final class CellularDataTarget extends ActivityTarget {

    /**
     * 蜂窝数据
     */
    public static final CellularDataTarget INSTANCE = new CellularDataTarget();

    public CellularDataTarget() {
        super(ZFFlowSortActivity.class);
    }
}
