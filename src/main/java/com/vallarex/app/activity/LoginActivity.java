/*
 * A login screen offering two OAuth sign-ins through the Umeng social SDK. initViews sizes the
 * navigation bar and wires the back button and both login buttons to onClick. It also gets the
 * social service and registers a QQ SSO handler built from the app's ID and secret strings.
 * onClick starts the OAuth flow for the tapped button and passes the result to
 * LoginSinaAuthListener or LoginQqAuthListener.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.general.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;

/**
 * 登录Activity：新浪微博或QQ账号登录，登录成功后关闭
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 登录中提示，登录结束时关闭
     */
    Toast toast;

    UMSocialService socialService;

    private UMQQSsoHandler qqHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        initViews();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        //设置导航条Height
        ViewGroup.LayoutParams lp= findViewById(R.id.navigation).getLayoutParams();
        lp.height = ScreenUtils.getNavigationBarHeight();

        findViewById(R.id.backImage).setOnClickListener(new LoginBackClickListener(this));
        findViewById(R.id.sina_login).setOnClickListener(this);
        findViewById(R.id.qq_login).setOnClickListener(this);

        socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
        qqHandler = new UMQQSsoHandler(this, getString(R.string.qq_appID), getString(R.string.qq_appSecret));
        // The handler is added to the SDK here, before any QQ verify call in onClick can run.
        qqHandler.addToSocialSDK();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.sina_login:
                socialService.doOauthVerify(this, SHARE_MEDIA.SINA, new LoginSinaAuthListener(this));
                break;
            case R.id.qq_login:
                socialService.doOauthVerify(this, SHARE_MEDIA.QQ, new LoginQqAuthListener(this, qqHandler));
                break;
        }
    }
}
