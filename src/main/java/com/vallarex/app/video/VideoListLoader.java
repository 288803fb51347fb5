/*
 * Lazily created singleton that starts video-list requests. Each call posts signed parameters
 * through a new KJHttp and lets VideoListCallback deliver the result.
 */
package com.vallarex.app.video;

import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.api.ApiSigner;

import java.util.Map;

import org.kymjs.aframe.http.KJHttp;

public class VideoListLoader {
    private static VideoListLoader instance;

    private VideoListLoader(){
    }
    public static synchronized VideoListLoader getInstance(){
       if(instance==null){
            instance = new VideoListLoader();
       }
       return instance;
    }

    /**
     * method selects the signed API method. listView may be null, but listener must be set.
     */
    public void loadVideoList(String method,
                              Map<String,String>  params,
                              CustomListView listView,
                              VideoListListener listener){
        KJHttp http = new KJHttp();
        http.urlPost("http://api.videoapp.example/vk_app_api/videoURI", ApiSigner.buildParams(params, method, "1") ,
                new VideoListCallback(this, listView, listener));
    }
}
