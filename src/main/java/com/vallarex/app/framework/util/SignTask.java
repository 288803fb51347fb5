/*
 * Runs on the thread started by computeSignature. It joins five named parameters in a fixed order,
 * appends a fixed suffix, hashes the result with md5 and adds the hash to the shared result list.
 */
package com.vallarex.app.framework.util;

import java.util.HashMap;
import java.util.List;

final class SignTask implements Runnable {
    final HashMap params;
    final List results;

    SignTask(HashMap params,List results) {
        this.params = params;
        this.results = results;
    }

    @Override
    public void run(){
        String[] paramNames = "version,timestamp,deviceId,method,appId".split(",");
        StringBuffer signSource = new StringBuffer("");
        for (String name : paramNames) {
            // Pairs are joined with no separator, and a missing key appends "null".
            signSource.append(name).append("=").append((String)params.get(name));
        }
        this.results.add(DeviceInfo.md5(signSource.toString() + "YOUR_SIGN_SECRET"));
    }
}
