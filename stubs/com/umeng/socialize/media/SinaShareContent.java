// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.media.SinaShareContent, written for this
// app's callers (ShareHelper): the content shared to Sina Weibo.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
