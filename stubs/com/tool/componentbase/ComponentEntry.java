// Stand-in for the maker's unpublished component base library (com.tool.componentbase): keeps the host's adapter.
package com.tool.componentbase;

public class ComponentEntry {

    private static ComponentAdapter sAdapter;

    public static void init(ComponentAdapter adapter) {
        sAdapter = adapter;
    }

    public static ComponentAdapter getAdapter() {
        return sAdapter;
    }
}
