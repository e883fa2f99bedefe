/*
 * Immutable event carrying a program id, a route and two slugs, all set by one constructor and
 * read through getters. SwitchProgramEventHandler receives it as a sticky event, looks the program
 * up from the parsed route and opens that route there. Of these fields, the shown handler reads
 * only route.
 */
package com.weldatra.advodroid.events;

/** A deep link asks to switch to another program and then follow route. */
public class SwitchProgramEvent {
    private final String programId;
    private final String route;
    private final String programSlug;
    private final String targetSlug;

    public SwitchProgramEvent(String programId, String route, String programSlug, String targetSlug) {
        this.programId = programId;
        this.route = route;
        this.programSlug = programSlug;
        this.targetSlug = targetSlug;
    }

    public String getProgramId() {
        return programId;
    }

    public String getRoute() {
        return route;
    }

    public String getProgramSlug() {
        return programSlug;
    }

    public String getTargetSlug() {
        return targetSlug;
    }
}
