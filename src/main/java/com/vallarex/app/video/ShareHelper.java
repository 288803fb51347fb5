/*
 * Builds and opens the Umeng share board for either a video or the app-download link. shareVideo
 * and shareDownload each gather images, a url, a title and text, then call shareContent.
 * shareContent configures WeChat, WeChat Moments, QQ, QZone, Sina and Yixin on one
 * UMSocialService, sets the platform order and attaches a ShareResultListener, adds a
 * ShareBoardListener when a player is given, and opens the board. After a post reports status 200,
 * ShareResultListener calls reportVideoShare, which sends a signed POST with the platform name and
 * url.
 */
package com.vallarex.app.video;

import android.app.Activity;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.player.PlayerContainer;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Video;
import com.vallarex.service.api.ApiSigner;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.yixin.controller.UMYXHandler;

import java.util.HashMap;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;

public class ShareHelper {
    /**
     * The small picture becomes the media for most targets and the big picture goes only to Sina.
     * Passing 0 for isDownload makes the WeChat chat title the share_title string rather than the
     * video title.
     */
    public static UMSocialService shareVideo(Activity activity, Video video, PlayerContainer player) {
        UMImage smallImage = new UMImage(activity.getApplicationContext(), video.getSpic());
        UMImage bigImage = new UMImage(activity.getApplicationContext(), video.getBpic());
        String shareUrl = video.getShareUrl();
        // replaceAll takes a regular expression and rewrites every match, inserting the app id as
        // a path segment: with appId 7, .../v/42.html becomes .../v/42/7.html. A null url skips
        // this step.
        if(shareUrl != null) {
            shareUrl = shareUrl.replaceAll(".html", "/" + VallarexApp.appId + ".html");
        }

        String title = video.getTitle();
        // Text is the title, a space, the share_url_title string and the url; it is used only as
        // Sina's text.
        String content = title + " " + activity.getResources().getString(R.string.share_url_title) + shareUrl;
        return shareContent(activity, shareUrl, title, content, smallImage, bigImage, 0, player);
    }

    /**
     * With isDownload 1, the WeChat chat handler uses the given title and Sina's text gets the url
     * appended; with any other value, WeChat chat uses the fixed share_title. player may be null,
     * in which case no board listener is set here.
     */
    public static UMSocialService shareContent(Activity activity, String shareUrl, String title, String content, UMImage image, UMImage sinaImage, int isDownload, PlayerContainer player) {
        // The service is fetched by the fixed descriptor "com.umeng.share" and configured afresh
        // on each call before the board opens.
        UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");
        controller.setShareMedia(image);
        String weixinAppId = activity.getString(R.string.weixin_appID);
        String weixinAppSecret = activity.getString(R.string.weixin_appSecret);
        // WeChat chat and Moments use separate handlers built from the same app id and secret,
        // read from string resources.
        UMWXHandler weixinHandler = new UMWXHandler(activity, weixinAppId, weixinAppSecret);
        controller.setShareContent(title);
        String shareTitle = activity.getResources().getString(R.string.share_title);
        if(isDownload == 1) {
            weixinHandler.setTitle(title);
        } else {
            weixinHandler.setTitle(shareTitle);
        }

        weixinHandler.setTargetUrl(shareUrl);
        weixinHandler.addToSocialSDK();
        controller.setShareContent(title);
        // setToCircle(true) makes this handler target Moments; its title is always the given
        // title, unlike the chat handler's.
        UMWXHandler weixinCircleHandler = new UMWXHandler(activity, weixinAppId, weixinAppSecret);
        weixinCircleHandler.setTargetUrl(shareUrl);
        weixinCircleHandler.setTitle(title);
        weixinCircleHandler.setToCircle(true);
        weixinCircleHandler.addToSocialSDK();
        String qqAppId = activity.getString(R.string.qq_appID);
        String qqAppSecret = activity.getString(R.string.qq_appSecret);
        // QQ and QZone SSO handlers share the QQ app id and secret; QQ's title is always
        // share_title.
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, qqAppId, qqAppSecret);
        qqSsoHandler.setTargetUrl(shareUrl);
        qqSsoHandler.setTitle(shareTitle);
        qqSsoHandler.addToSocialSDK();
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, qqAppId, qqAppSecret);
        qZoneSsoHandler.setTargetUrl(shareUrl);
        qZoneSsoHandler.addToSocialSDK();
        // QZone gets its own content object carrying the title as text, the url, share_title as
        // its title and the small image, registered through setShareMedia like the plain image
        // above.
        QZoneShareContent qZoneContent = new QZoneShareContent();
        qZoneContent.setShareContent(title);
        qZoneContent.setShareContent(title);
        qZoneContent.setTargetUrl(shareUrl);
        qZoneContent.setTitle(shareTitle);
        qZoneContent.setShareImage(image);
        controller.setShareMedia(qZoneContent);
        // Sina's text is content, plus a space and the url when isDownload is 1; the first
        // setShareContent is overwritten by whichever branch runs.
        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareContent(content);
        if(isDownload == 1) {
            String sinaText = content + " " + shareUrl;
            sinaContent.setShareContent(sinaText);
        } else {
            sinaContent.setShareContent(content);
        }

        // Sina is the only target given sinaImage: the big picture for videos, the share_image
        // drawable for downloads.
        sinaContent.setShareImage(sinaImage);
        sinaContent.setTargetUrl(shareUrl);
        controller.setShareMedia(sinaContent);
        String yixinAppId = activity.getString(R.string.yixin_appID);
        // Yixin needs only an app id, no secret, and is set to its circle variant with the given
        // title.
        UMYXHandler yixinHandler = new UMYXHandler(activity, yixinAppId);
        yixinHandler.setTargetUrl(shareUrl);
        yixinHandler.setTitle(title);
        yixinHandler.setToCircle(true);
        yixinHandler.addToSocialSDK();
        // Tencent Weibo is taken off the board, and the order below lists six targets, starting
        // with WeChat Moments.
        controller.getConfig().removePlatform(new SHARE_MEDIA[]{SHARE_MEDIA.TENCENT});
        controller.getConfig().setPlatformOrder(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.YIXIN_CIRCLE});
        // Listeners are cleared on the config before registering, so only this call's
        // ShareResultListener, holding this url and player, stays attached through it.
        controller.getConfig().cleanListeners();
        controller.getConfig().registerListener(new ShareResultListener(player, activity, shareUrl));
        if(player != null) {
            controller.setShareBoardListener(new ShareBoardListener(player));
        }

        // The configured service is returned to the caller after the board opens.
        controller.openShare(activity, false);
        return controller;
    }

    /**
     * Shares the app download link: url, title and text come from string resources, the
     * share_image drawable serves as both images, isDownload is 1 and no player is passed.
     */
    public static void shareDownload(Activity activity) {
        UMImage image = new UMImage(activity.getApplicationContext(), R.drawable.share_image);
        String downloadUrl = activity.getResources().getString(R.string.share_download_url);
        String downloadTitle = activity.getResources().getString(R.string.share_download_title);
        String downloadContent = activity.getResources().getString(R.string.share_download_content);
        shareContent(activity, downloadUrl, downloadTitle, downloadContent, image, image, 1, null);
    }

    /**
     * Called by ShareResultListener after a status-200 post; shareName is the platform enum name,
     * such as SINA.
     */
    static void reportVideoShare(Activity activity, String shareName, String shareUrl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("shareName", shareName);
        map.put("shareUrl", shareUrl);
        KJHttp http = new KJHttp();
        // The two-entry map is signed by ApiSigner with the share method and "0" before the POST.
        KJStringParams params = ApiSigner.sign(map, ApiSigner.SHARE_METHOD, "0");
        ShareReportCallBack callBack = new ShareReportCallBack();
        http.urlPost("http://api.videoshare.example/vk_app_api/videoURI", params, callBack);
    }
}
