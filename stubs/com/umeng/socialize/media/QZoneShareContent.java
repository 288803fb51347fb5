// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.media.QZoneShareContent, written for this
// app's callers (ShareHelper): the content shared to QZone.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
