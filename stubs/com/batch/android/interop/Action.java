// Stand-in for the actions of Batch's Android SDK bridge: only the one the plugin checks.
package com.batch.android.interop;

public enum Action {
    START("start");

    private final String name;

    Action(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
