/*
 * Message handler for MainActivity: code 1000 shows the update dialog for the activity's stored
 * version, and the message is ignored while that version is null.
 */
package com.vallarex.app.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 处理器
 */
class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity context){
        activity=context;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what){
            case 1000:
                if(activity.version!=null){
                    activity.showUpdateDialog(activity.version);
                }
                break;
        }
    }
}
