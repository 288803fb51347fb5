/*
 * Turns a raw response string into a ResultModel or null. Empty input gives null; otherwise the
 * text is restored using the integer APPID meta-data, logged and parsed as JSON, and the model is
 * dropped when its json payload is missing.
 */
package com.vallarex.app.framework.http;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.util.DeviceInfo;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.framework.util.LogUtils;
import com.vallarex.app.framework.util.StringHelper;

import org.kymjs.aframe.utils.StringUtils;

public class ResultParser {

    public static ResultModel parseResult(String result) {

        ResultModel model = null;
        if (!StringUtils.isEmpty(result)) {
            String resultStr = StringHelper.restoreText(result,
                    Integer.parseInt(DeviceInfo.getMetaData("APPID")
                            .toString()));
            LogUtils.logInfo("getResultModel", resultStr);
            model = JsonUtils.parseObject(resultStr,
                    ResultModel.class);
            // A null payload and the literal string "null" both count as no result, so callers
            // need only a null check before reading getJson().
            if (model != null && ("null".equals(model.getJson())||model.getJson()==null)) {
                model = null;
            }
        }
        return model;

    }
}
