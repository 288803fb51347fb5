// Stand-in for the Umeng share and sign-in SDK's com.umeng.socialize.exception.SocializeException, written
// for this app's callers (LoginQqAuthListener reads its message).
package com.umeng.socialize.exception;

public class SocializeException extends Exception {

    public SocializeException(String message) {
        super(message);
    }
}
