// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.media.UMediaObject, written for this
// app's callers (ShareHelper): the common type of what UMSocialService.setShareMedia takes.
package com.umeng.socialize.media;

public interface UMediaObject {
}
