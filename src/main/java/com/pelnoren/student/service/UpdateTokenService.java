package com.pelnoren.student.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lib.custom.config.EventInfo;
import com.lib.custom.config.EventType;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import de.greenrobot.event.EventBus;

/**
 * Started by MainActivity while the device has no XG token: registers with XG push and posts the
 * token as Update_Token_Success, on which MainActivity sends it to the server
 * (UpdateTokenRequest). Stops itself once XG answered.
 */
public class UpdateTokenService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                EventBus.getDefault().post(new EventInfo(EventType.Update_Token_Success, String.valueOf(data)));
                stopSelf();
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.i("UpdateTokenService", "信鸽注册失败" + msg + ", " + errCode);
                stopSelf();
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
