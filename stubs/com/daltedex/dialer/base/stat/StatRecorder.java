// Stand-in for the maker's unpublished base library (com.daltedex.dialer.base.stat): statistics path names.
package com.daltedex.dialer.base.stat;

public class StatRecorder {

    public static final String PATH_TASK = "path_task";
}
