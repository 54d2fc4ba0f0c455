/*
 * Shared single instance of the alternate flow monitor variant.
 */
package com.velvatra.fileclean.zen.function.flowmonitor;

public final class FlowMonitorAlternate extends BaseFlowMonitor {
    public static final FlowMonitorAlternate instance = new FlowMonitorAlternate();
}
