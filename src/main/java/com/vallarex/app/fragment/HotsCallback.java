/*
 * Handles the hot-search response. On a 200 response code it logs the JSON and strips quotes from
 * it, parses it into a list of strings, and hands the list to SearchFragment.showTags to fill the
 * hot tag flow with source key "hots".
 */
package com.vallarex.app.fragment;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.app.framework.util.LogUtils;
import com.vallarex.app.framework.util.StringHelper;

import java.util.List;

class HotsCallback extends JsonResponseCallback {
    final SearchFragment fragment;

    HotsCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(String content) {
        ResultModel result = ResultParser.parseResult(content);
        if (result != null && result.getRespcode() == 200) {
            LogUtils.logInfo("test",result.getJson());
            List<String> hots = JsonUtils.parseList(StringHelper.stripQuotes(result.getJson()),String.class);
            fragment.showTags(hots, fragment.hotFlow, "hots");
        }
    }
}
