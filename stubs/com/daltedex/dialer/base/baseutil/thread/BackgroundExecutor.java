// Stand-in for the maker's unpublished base library (com.daltedex.dialer.base.baseutil.thread): the scheduler
// that requests run on.
package com.daltedex.dialer.base.baseutil.thread;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class BackgroundExecutor {

    public static Scheduler postui() {
        return Schedulers.io();
    }
}
