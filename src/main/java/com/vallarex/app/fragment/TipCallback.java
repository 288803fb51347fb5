/*
 * Turns the tip response into the suggestion list. On a 200 response code the JSON is parsed into
 * strings and stored in the fragment. An empty or null result becomes a one-item list holding a
 * fixed placeholder message, and then a new adapter is set on the list. On failure, the base
 * handling runs first and the error message is then shown as a long toast.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.adapter.SearchTipAdapter;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;

import java.util.ArrayList;

import org.kymjs.aframe.ui.ViewInject;

class TipCallback extends JsonResponseCallback {

    final SearchTipFragment fragment;

    TipCallback(SearchTipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(String content) {
        ResultModel result = ResultParser.parseResult(content);
        if (result != null && result.getRespcode() == 200) {
            fragment.tips.clear();
            fragment.tips = JsonUtils.parseList(result.getJson(),String.class);
            if(fragment.tips == null || fragment.tips.size() == 0){
                fragment.tips = new ArrayList<>();
                fragment.tips.add("暂无搜索建议");
            }
            fragment.tipAdapter = new SearchTipAdapter(fragment.tips, fragment.handler);
            fragment.tipList.setAdapter(fragment.tipAdapter);
            fragment.tipAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ViewInject.longToast(strMsg);
    }
}
