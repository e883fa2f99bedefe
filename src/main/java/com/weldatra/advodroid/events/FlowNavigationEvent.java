package com.weldatra.advodroid.events;

/** Asks the settings screen to go on with a flow, such as "flow_launch_keyguard". */
public class FlowNavigationEvent {
    private final String flowType;
    private final String errorCode;

    public FlowNavigationEvent(String flowType) {
        this(flowType, null);
    }

    public FlowNavigationEvent(String flowType, String errorCode) {
        this.flowType = flowType;
        this.errorCode = errorCode;
    }

    public String getFlowType() {
        return flowType;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
