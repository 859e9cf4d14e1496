/*
 * Java-side bridge for an activity whose logic runs in managed Mono code. The static block
 * registers the native onCreate handler with the Mono runtime, and the constructor activates the
 * managed peer only for exact instances of this class. onCreate forwards to the native method, and
 * the reference list keeps objects held by managed code reachable from Java until it is cleared.
 */
package com.garvario.itransfer;

import app.ui.BaseActivity;

// 欢迎界面
public class SplashActivity extends BaseActivity implements mono.android.IGCUserPeer
{

    public static final String __md_methods;
    static {
        __md_methods = 
            "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
            "";
        mono.android.Runtime.register ("b3k, itransfer", SplashActivity.class, __md_methods);
    }


    public SplashActivity ()
    {
        super ();
        if (getClass () == SplashActivity.class)
            mono.android.TypeManager.Activate ("b3k, itransfer", "", this, new java.lang.Object[] {  });
    }


    public void onCreate (android.os.Bundle p0)
    {
        n_onCreate (p0);
    }

    private native void n_onCreate (android.os.Bundle p0);


    private java.util.ArrayList refList;
    public void monodroidAddReference (java.lang.Object obj)
    {
        if (refList == null)
            refList = new java.util.ArrayList ();
        refList.add (obj);
    }

    public void monodroidClearReferences ()
    {
        if (refList != null)
            refList.clear ();
    }
}
