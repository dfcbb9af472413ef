/*
 * Deep-link action that opens nothing and only shows a fixed toast saying the beauty feature is
 * not yet enabled.
 */
package app.deeplink;

import android.app.Activity;

import app.util.ToastUtils2;

public class UnavailableFeatureAction extends DeepLinkAction
{
    public UnavailableFeatureAction(Activity activity)
    {
        super(activity);
    }

    public static UnavailableFeatureAction create(Activity activity)
    {
        return new UnavailableFeatureAction(activity);
    }

    @Override
    public void execute()
    {
        ToastUtils2.showToast("美颜功能暂未开启");
    }
}
