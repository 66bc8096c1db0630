/*
 * Runnable that runs one task, chosen by an integer type fixed at construction, against a manager
 * and a context. Type 1 and type 2 each call a different static helper on a; any other type goes
 * to a.a.h with a message.
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;

class g implements Runnable {
    Context context;
    final a manager;
    int reportType;

    public g(a manager, Context context, int type) {
        this.manager = manager;
        this.context = context;
        this.reportType = type;
    }

    @Override
    public void run() {
        // Only 1 and 2 have handlers, so any other type passed to the constructor ends in the
        // default branch.
        switch (this.reportType) {
            case 1:
                a.access$5000(this.manager, this.context, null);
                break;
            case 2:
                a.access$5100(this.manager, this.context, -1L);
                break;
            default:
                com.tencent.android.tpush.a.a.h("SrvMessageManager", "unknown report type");
                break;
        }
    }
}
