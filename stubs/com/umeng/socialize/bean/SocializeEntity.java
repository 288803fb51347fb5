// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.bean.SocializeEntity, written for this
// app's callers (ShareResultListener takes it as a parameter and reads nothing from it).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
