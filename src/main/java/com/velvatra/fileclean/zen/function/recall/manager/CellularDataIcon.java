/*
 * Icon for the cellular data entry, passing a fixed drawable to IconSpec; FunctionRegistry uses
 * its INSTANCE for cleaner/cellular_data.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.R;

/**
 * 蜂窝数据-图标
 */
public final class CellularDataIcon extends IconSpec {

    /**
     * 蜂窝数据
     */
    public static final CellularDataIcon INSTANCE = new CellularDataIcon();

    public CellularDataIcon() {
        super(R.drawable.o2);
    }
}
