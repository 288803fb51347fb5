/*
 * Serializable result holder that pairs an integer response code with an optional JSON string and
 * an optional user-task string. All three are plain mutable fields, and toString prints only the
 * code and the JSON.
 */
package com.vallarex.app.framework.bean;

import java.io.Serializable;

public class ResultModel implements Serializable {

    private static final long serialVersionUID = 6288402698019092691L;

    /**
     * Stays 200 when the no-argument constructor is used; the other two constructors overwrite it.
     */
    private int    respcode = 200;
    private String json     = null;

    public String getUserTask() {
        return userTask;
    }

    public void setUserTask(String userTask) {
        this.userTask = userTask;
    }

    private String userTask  = null;

    public ResultModel(){}

    public ResultModel(int respcode){
        this.respcode = respcode;
    }

    public ResultModel(int respcode,String json){
        this.respcode = respcode;
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public int getRespcode() {
        return respcode;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setRespcode(int respcode) {
        this.respcode = respcode;
    }

    @Override
    public String toString() {
        return "result[" + respcode + ", " + json + "]";
    }
}
