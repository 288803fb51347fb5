/*
 * Lets the logged-in user change their nickname. onCreate binds the views, then loadUser fills the
 * name field and adds touch and text listeners, but only when a user is logged in. saveUsername
 * posts a name with the UPDATE_USERNAME action and hands it, with this activity, to
 * NicknameUpdateCallback.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.db.User;

import java.util.HashMap;

import org.kymjs.aframe.http.KJHttp;

/**
 * 用户资料修改Activity
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    EditText usernameText;
    ImageView okImage;


    User user;

    private static String logTag = "UserInfoActivity";



    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_activity);
        initViews();
        // loadUser uses usernameText, so it must run after initViews.
        loadUser();
    }

    /**
     * 初始化组件
     */
    private void initViews() {

        //设置导航条Height
        ViewGroup.LayoutParams lp= findViewById(R.id.navigation).getLayoutParams();
        lp.height = ScreenUtils.getNavigationBarHeight();

        //设置iv_ok组件宽高
        lp= findViewById(R.id.iv_ok).getLayoutParams();
        // The ok image is sized as a square of the avatar size.
        lp.width = ScreenUtils.getAvatarSize();
        lp.height = ScreenUtils.getAvatarSize();

        findViewById(R.id.backImage).setOnClickListener(new UserInfoCloseListener(this));

        usernameText=(EditText)findViewById(R.id.username_text);

        okImage=(ImageView)findViewById(R.id.iv_ok);
        okImage.setOnClickListener(new UserInfoSaveListener(this));

    }

    /**
     * 保存用户昵称
     */
    final void saveUsername(String username){

        KJHttp http=new KJHttp();
        HashMap<String,String> map=new HashMap<String,String>();
        map.put("userName", username);
        // The callback receives the submitted name as well as the activity, so it can use the
        // value that was sent.
        http.urlPost("https://api.video-app.example/vk_app_api/userURI", ApiSigner.buildParams(map, ApiSigner.UPDATE_USERNAME, "1"), new NicknameUpdateCallback(this,username));
    }

    /**
     * 加载用户信息
     */
    private void loadUser(){
        this.user= VallarexApp.getCurrentUser();
        // With no logged-in user, the field keeps the layout's content and gets no listeners.
        if(this.user!=null){
            usernameText.setText(this.user.getUsername());
            usernameText.setOnTouchListener(new UserInfoTouchListener(this));
            usernameText.addTextChangedListener(new UserInfoTextWatcher(this));
            // Source 4 labels the account as a Sina Weibo account and source 3 as a QQ account;
            // any other source leaves the label unchanged.
            if(user.getUserSource()==4){
                TextView userAccount=(TextView)findViewById(R.id.user_account);
                userAccount.setText("新浪微博账号");
            }else if(user.getUserSource()==3){
                TextView userAccount=(TextView)findViewById(R.id.user_account);
                userAccount.setText("QQ账号");
            }
            usernameText.clearFocus();
        }
    }

    /**
     * Clicks on this screen go to the separate listener objects set in initViews; this method does
     * nothing.
     */
    @Override
    public void onClick(View v) {

    }


}
