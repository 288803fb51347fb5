/*
 * Handles the fetched question list for FeedbackFragment, installing a new adapter when at least
 * one question arrives and showing the empty state otherwise.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.adapter.FeedbackAdapter;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.service.store.db.Question;

import java.util.ArrayList;

/**
 * 问题回调
 */
class QuestionListCallback extends JsonResponseCallback {

    final FeedbackFragment owner;

    QuestionListCallback(FeedbackFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void handleResponse(String data) {
        // The empty state is the default, so a failed parse, a non-200 code and an empty list all
        // end in showEmptyState(true).
        boolean show = true;
        ResultModel model = ResultParser.parseResult(data);
        if (model != null && model.getRespcode() == 200) {
            // The fragment's list is replaced even when parsing gives null; FeedbackHandler later
            // recreates it in that case.
            owner.questions = (ArrayList<Question>) JsonUtils.parseList(model.getJson(), Question.class);
            if (owner.questions != null && owner.questions.size() > 0) {
                show = false;
                owner.adapter = new FeedbackAdapter(owner.activity, owner.questions);
                owner.listView.setAdapter(owner.adapter);
            }
        }
        owner.showEmptyState(show);
    }
}
