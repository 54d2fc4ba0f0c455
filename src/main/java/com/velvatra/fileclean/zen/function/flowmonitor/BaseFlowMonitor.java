package com.velvatra.fileclean.zen.function.flowmonitor;

import com.velvatra.fileclean.zen.function.base.BaseContract;

/**
 * Base type of the flow monitors.
 */
public abstract class BaseFlowMonitor implements BaseContract {

}
