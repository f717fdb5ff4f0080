// Stand-in for the LeanCloud SDK's SignUpCallback: the result of AVUser.signUpInBackground.
package com.avos.avoscloud;

public abstract class SignUpCallback {
    public abstract void done(AVException e);
}
