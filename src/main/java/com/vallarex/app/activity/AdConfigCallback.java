/*
 * Handles the ad-settings response for the start screen. It parses the result envelope and writes
 * the isClick and isShow flags into two preference stores of StartActivity. It then refreshes the
 * daily click-count record in a third store. That record keeps its stored click total when its
 * date equals the activity's today value and restarts it at 0 otherwise, and its limit part takes
 * the server's clickcount. Failures only show a long toast with the message.
 */
package com.vallarex.app.activity;

import android.content.SharedPreferences;
import android.util.Log;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;

import java.util.Map;

import org.kymjs.aframe.http.StringCallBack;
import org.kymjs.aframe.ui.ViewInject;

class AdConfigCallback extends StringCallBack {

    /**
     * Supplies the preference stores, the today string, the click limit and the log tag used
     * below.
     */
    final StartActivity activity;

    AdConfigCallback(StartActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ViewInject.longToast(strMsg);
    }

    @Override
    public void onSuccess(String string) {
        ResultModel resultModel = ResultParser.parseResult(string);
        if(resultModel!=null && resultModel.getRespcode()==200) {
            try {

                // A parse error or failed cast inside this block lands in the outer catch, which
                // shows the exception message in a toast instead of crashing.
                Map<String, Object> map = JsonUtils.parseObject(resultModel.getJson(), Map.class);

                if (map != null) {
                    Integer isClick = (Integer) map.get("isClick");
                    Integer isShow = (Integer) map.get("isShow");

                    SharedPreferences.Editor showEditor = activity.showPrefs.edit();
                    SharedPreferences.Editor clickEditor = activity.clickPrefs.edit();

                    // Any value other than 1 stores false; for example isClick 0 and isClick 2
                    // both give false.
                    if (isClick == 1) {
                        clickEditor.putBoolean("isClick", true);
                    } else {
                        clickEditor.putBoolean("isClick", false);
                    }
                    // Each store is committed synchronously right after its single key is set.
                    clickEditor.commit();

                    if (isShow == 1) {
                        showEditor.putBoolean("isShow", true);
                    } else {
                        showEditor.putBoolean("isShow", false);
                    }
                    showEditor.commit();

                    Integer clickcount = (Integer) map.get("clickcount");
                    // A missing clickcount falls back to the activity's limit, so a rewritten
                    // record always has three parts.
                    if (clickcount == null) {
                        clickcount = activity.clickLimit;
                    }

                    try {
                        //isClickCount 格式：日期&当日限制数量&当日点击次数

                        String isClickCountStr = activity.clickCountPrefs.getString("isClickCount", "");

                        SharedPreferences.Editor editor = activity.clickCountPrefs.edit();
                        // With no record yet, counting starts for today at zero clicks; for
                        // example a limit of 5 gives a value ending in "&5&0".
                        if (isClickCountStr == null || "".equals(isClickCountStr)) {
                            editor.putString("isClickCount", activity.today + "&" + clickcount + "&" + 0);
                            editor.commit();
                        } else {
                            String[] isCountArr = isClickCountStr.split("&");

                            // A record without exactly three parts is left untouched. On the same
                            // day the click count carries over: a value for today ending "&5&2"
                            // with a new limit of 8 becomes today with "&8&2".
                            if (isCountArr.length == 3) {
                                if (activity.today.equals(isCountArr[0])){
                                    editor.putString("isClickCount", activity.today + "&" + clickcount + "&" + isCountArr[2]);
                                } else {
                                    editor.putString("isClickCount", activity.today + "&" + clickcount + "&" + 0);
                                }
                                editor.commit();
                            }
                        }

                    } catch (Exception e) {
                        // Errors here are only logged; the flags above were already committed.
                        Log.e(StartActivity.TAG, "load ad count errors");
                    }

                }
            } catch (Exception e) {
                ViewInject.longToast("APIManager.RESOURCES_URI json error" + e.getLocalizedMessage());
            }
        }
    }
}
