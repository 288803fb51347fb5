/*
 * Shows the user's gold and daily sign-in page: a WebView, a profile area and seven day slots.
 * onCreate inflates the layout and binds the views once. Every onResume shows the loading layout,
 * reads the current user, and wires either the login click or the sign-in and profile clicks. It
 * then posts the gold request, whose SignGoldCallback receives this activity. postSignIn,
 * showRewards, updateSignDays and setPageVisible are package-private, so the listener and callback
 * classes holding this activity can reach them.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.app.ui.widget.FilletImageView;
import com.vallarex.general.R;
import com.vallarex.service.api.ApiSigner;
import com.vallarex.service.store.db.User;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.http.KJHttp;

public class UserGoldActivity extends BaseActivity {



    /**
     * Reloaded on every onResume from VallarexApp.getCurrentUser(); null means no user is logged
     * in, and this decides which click listeners are set.
     */
    User user;

    TextView loginButton;
    TextView signinButton;

    RelativeLayout signinLayout;
    LinearLayout signinDaysLayout;

    TextView signinDays;
    TextView goldNum;


    private WebView webView;

    private TextView[] dayViews=new TextView[7];
    private ImageView[] dayImages=new ImageView[7];
    private TextView[] dayTextViews=new TextView[7];

    Map<String,Integer> rewardMap=null;


    FilletImageView userImage;
    TextView userName;

    private static String logTag = "UserInfoActivity";



    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usergold_activity);
        // Views must be bound here, before onResume uses loginButton, signinButton and the loading
        // layout.
        initViews();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        //设置导航条Height
        ViewGroup.LayoutParams lp= findViewById(R.id.navigation).getLayoutParams();
        // The params object is changed in place before the first layout pass, so the new height
        // applies without a setLayoutParams call.
        lp.height = ScreenUtils.getNavigationBarHeight();

        findViewById(R.id.backImage).setOnClickListener(new UserGoldCloseListener(this));
        findViewById(R.id.reload_logo).setOnClickListener(new UserGoldRefreshListener(this));
        webView=(WebView)findViewById(R.id.webview);
        // Using the current time in milliseconds as the t parameter gives every load a different
        // URL.
        webView.loadUrl("http://www.video-app.example/app/act/act_meilishijie_1.0.htm?t="+System.currentTimeMillis());
        userImage=(FilletImageView)findViewById(R.id.user_image);
        userName=(TextView)findViewById(R.id.user_name);
        loginButton=(TextView)findViewById(R.id.login_button);
        signinButton=(TextView)findViewById(R.id.signin_button);
        signinDaysLayout=(LinearLayout) findViewById(R.id.sigin_days_layout);
        signinLayout=(RelativeLayout)findViewById(R.id.signin_layout);
        // Slot i of each array is bound to the ids ending in _i; for example, days_3, days_image_3
        // and days_text_3 form the fourth day.
        dayViews[0]=(TextView)findViewById(R.id.days_0);
        dayViews[1]=(TextView)findViewById(R.id.days_1);
        dayViews[2]=(TextView)findViewById(R.id.days_2);
        dayViews[3]=(TextView)findViewById(R.id.days_3);
        dayViews[4]=(TextView)findViewById(R.id.days_4);
        dayViews[5]=(TextView)findViewById(R.id.days_5);
        dayViews[6]=(TextView)findViewById(R.id.days_6);
        dayImages[0]=(ImageView) findViewById(R.id.days_image_0);
        dayImages[1]=(ImageView)findViewById(R.id.days_image_1);
        dayImages[2]=(ImageView)findViewById(R.id.days_image_2);
        dayImages[3]=(ImageView)findViewById(R.id.days_image_3);
        dayImages[4]=(ImageView)findViewById(R.id.days_image_4);
        dayImages[5]=(ImageView)findViewById(R.id.days_image_5);
        dayImages[6]=(ImageView)findViewById(R.id.days_image_6);
        dayTextViews[0]=(TextView)findViewById(R.id.days_text_0);
        dayTextViews[1]=(TextView)findViewById(R.id.days_text_1);
        dayTextViews[2]=(TextView)findViewById(R.id.days_text_2);
        dayTextViews[3]=(TextView)findViewById(R.id.days_text_3);
        dayTextViews[4]=(TextView)findViewById(R.id.days_text_4);
        dayTextViews[5]=(TextView)findViewById(R.id.days_text_5);
        dayTextViews[6]=(TextView)findViewById(R.id.days_text_6);

        goldNum=(TextView) findViewById(R.id.gold_num);
        signinDays=(TextView)findViewById(R.id.sigin_days);


    }

    @Override
    public void onResume(){
        super.onResume();

        // Shown again on each resume because setPageVisible acts only while the loading layout is
        // visible.
        findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        this.user= VallarexApp.getCurrentUser();
            // With no user, only the login button is wired and the page is revealed at once. The
            // gold request below still runs in both branches.
            if(this.user==null){//还没登陆
                loginButton.setOnClickListener(new UserGoldLoginListener(this));
                setPageVisible(true);
            }else{
                // The avatar and the name each get their own UserGoldInfoListener. Setting
                // listeners again on a later resume replaces the earlier ones.
                signinButton.setOnClickListener(new UserGoldSignListener(this));
                userImage.setOnClickListener(new UserGoldInfoListener(this));
                userName.setOnClickListener(new UserGoldInfoListener(this));
            }
        requestUserGold();

    }



    /**
     * 签到
     */
    final void postSignIn(){
        // The map stays empty: ApiSigner.buildParams builds the request from the SIGN_IN action
        // and "1", and UserStatCallback receives this activity to handle the reply.
        HashMap<String,String> map=new HashMap<String,String>();
        KJHttp http=new KJHttp();
        http.urlPost("https://api.video-app.example/vk_app_api/userURI", ApiSigner.buildParams(map, ApiSigner.SIGN_IN,"1"),new UserStatCallback(this));

    }



    /**
     * 显示每日签到奖励
     */
    final void showRewards(Map<String,Integer> rewardMap,Integer signDays){

            // Each slot shows "+" followed by the reward stored under its day's string key, "1" to
            // "7"; a missing key shows "+null". Slots below signDays turn pink with their text and
            // image visible. For example, signDays 3 marks slots 0, 1 and 2 and leaves 3 to 6
            // untouched. rewardMap and signDays must not be null, because one is dereferenced and
            // the other unboxed.
            for(int i=0;i<7;i++){
                dayViews[i].setText("+"+String.valueOf(rewardMap.get(String.valueOf(i+1))));
                //如果for循环小于signDays则显示图片，并变为粉色背景
                if(i<signDays){
                    dayTextViews[i].setVisibility(View.VISIBLE);
                    dayImages[i].setVisibility(View.VISIBLE);
                    dayViews[i].setBackgroundResource(R.drawable.circle_pink_bg);
                    // The seventh slot also switches its text colour and arrow image.
                    if(i==6){
                        dayTextViews[i].setTextColor(getResources().getColor(R.color.navigation_bg));
                        dayImages[i].setImageResource(R.drawable.arrow_bottom);
                    }


                }
            }



    }

    /**
     * 更新签到天数显示，第一天时先全部重置为灰色
     */
    void updateSignDays(Integer signDays){
        // Only day 1 resets the slots to grey first. Slots 0 to 5 hide their text and image; slot
        // 6 gets the grey colour and grey arrow, but its visibility is not touched. For any other
        // value, slots already pink stay pink. For example, signDays 1 clears everything, then the
        // loop below marks slot 0 alone.
        if(signDays==1){
            for(int i=0;i<7;i++){
                if(i<6){
                    dayTextViews[i].setVisibility(View.GONE);
                    dayImages[i].setVisibility(View.GONE);
                    dayViews[i].setBackgroundResource(R.drawable.circle_grey_bg);
                }else if(i==6){
                    dayViews[i].setBackgroundResource(R.drawable.circle_grey_bg);
                    dayTextViews[i].setTextColor(getResources().getColor(R.color.title_grey));
                    dayImages[i].setImageResource(R.drawable.arrow_grey_bottom);
                }
            }
        }

        // Marks slots below signDays as done; 7 or more days mark all seven.
        for(int i=0;i<7;i++){
            //如果for循环小于signDays则显示图片，并变为粉色背景
            if(i<signDays){
                dayTextViews[i].setVisibility(View.VISIBLE);
                dayImages[i].setVisibility(View.VISIBLE);
                dayViews[i].setBackgroundResource(R.drawable.circle_pink_bg);
                if(i==6){
                    dayTextViews[i].setTextColor(getResources().getColor(R.color.navigation_bg));
                    dayImages[i].setImageResource(R.drawable.arrow_bottom);
                }

            }
        }
    }


    /**
     * Acts only while the loading layout is visible. The first call after onResume therefore
     * chooses the page (true) or the reload layout (false) and hides loading; later calls do
     * nothing until the next onResume.
     */
    void setPageVisible(boolean visible) {

        if(findViewById(R.id.loading_layout).getVisibility()==View.VISIBLE){

            findViewById(R.id.page_layout).setVisibility(visible?View.VISIBLE:View.GONE);
            findViewById(R.id.reload_layout).setVisibility(visible?View.GONE:View.VISIBLE);
            findViewById(R.id.loading_layout).setVisibility(View.GONE);

        }


    }

    /**
     * 请求用户信息
     */
    final void requestUserGold(){
        // Posts the USER_GOLD action through ApiSigner.buildParams with an empty map;
        // SignGoldCallback receives this activity to handle the reply.
        HashMap<String,String> map=new HashMap<String,String>();
        KJHttp http=new KJHttp();
        http.urlPost("https://api.video-app.example/vk_app_api/userURI", ApiSigner.buildParams(map, ApiSigner.USER_GOLD,"1"),new SignGoldCallback(this));

    }

}
