/*
 * Parses the reply to a share report and discards the result, so the outcome changes nothing.
 */
package com.vallarex.app.video;

import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;

final class ShareReportCallBack extends JsonResponseCallback {
    @Override
    public void handleResponse(String response) {
        ResultParser.parseResult(response);
    }
}
