/*
 * Shared single instance of the default flow monitor variant.
 */
package com.velvatra.fileclean.zen.function.flowmonitor;

public final class FlowMonitorDefault extends BaseFlowMonitor {
    public static final FlowMonitorDefault instance = new FlowMonitorDefault();
}
