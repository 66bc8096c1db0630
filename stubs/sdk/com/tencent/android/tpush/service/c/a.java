// Stand-in for the XG (Tencent Xinge) push SDK's obfuscated service message manager
// com.tencent.android.tpush.service.c.a ("SrvMessageManager", not served here): the two
// accessors that com/tencent/android/tpush/service/c/g.java calls. It keeps the reports it made.
package com.tencent.android.tpush.service.c;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a {

    /**
     * One line per report, in order.
     */
    public final List<String> reports = new ArrayList<>();

    /**
     * Reports the received messages with these ids; null means every message.
     */
    private void reportReceived(Context context, List<Long> msgIds) {
        reports.add(context.getPackageName() + " received " + (msgIds == null ? "all" : msgIds.toString()));
    }

    /**
     * Reports the message with this id as shown; a negative id means every message.
     */
    private void reportShown(Context context, long msgId) {
        reports.add(context.getPackageName() + " shown " + (msgId < 0 ? "all" : String.valueOf(msgId)));
    }

    static void access$5000(a manager, Context context, List<Long> msgIds) {
        manager.reportReceived(context, msgIds);
    }

    static void access$5100(a manager, Context context, long msgId) {
        manager.reportShown(context, msgId);
    }
}
