/*
 * Handles the category-list reply for HomeFragment. It parses the response, and on code 200 it
 * fills the owner's category grid with a CategoryAdapter or hides the category area when no
 * categories came back. A parse exception or a request failure also hides the area. A null result
 * or a non-200 code leaves the views as they were.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.adapter.CategoryAdapter;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.http.JsonResponseCallback;
import com.vallarex.app.framework.http.ResultParser;
import com.vallarex.app.framework.util.JsonUtils;
import com.vallarex.service.store.model.Category;

import java.util.List;

class CategoryLoadCallback extends JsonResponseCallback {
    final HomeFragment owner;
    CategoryLoadCallback(HomeFragment owner){
        this.owner = owner;
    }
    @Override
    public void handleResponse(String content) {
        try {
            ResultModel result = ResultParser.parseResult(content);
            if(result != null){
                if (result.getRespcode() == 200) {
                    List<Category> categorys = JsonUtils.parseList(result.getJson(), Category.class);
                    if(categorys != null&&categorys.size() > 0){
                        // The column count is min(size, 4): 2 categories give 2 columns, while 7
                        // give 4 columns with the rest on further rows.
                        if(categorys.size() > 4){
                            this.owner.categoryGrid.setNumColumns(4);
                        }else{
                            this.owner.categoryGrid.setNumColumns(categorys.size());
                        }

                        // When the app id is "14", the adapter also receives the activity as a
                        // third argument. Otherwise the two-argument constructor is used.
                        if ("14".equals(VallarexApp.appId)) {
                            CategoryAdapter categoryAdapter = new CategoryAdapter(this.owner.getActivity(), categorys,this.owner.getActivity());
                            this.owner.categoryGrid.setAdapter(categoryAdapter);
                        } else {
                            CategoryAdapter categoryAdapter = new CategoryAdapter(this.owner.getActivity(), categorys);
                            this.owner.categoryGrid.setAdapter(categoryAdapter);
                        }
                    }else{
                        // An empty or null list hides the area with INVISIBLE, so it still takes
                        // up its layout space.
                        this.owner.categoryLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            this.owner.categoryLayout.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        this.owner.categoryLayout.setVisibility(View.INVISIBLE);
    }
}
