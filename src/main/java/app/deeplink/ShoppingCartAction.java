/*
 * Deep-link action that decodes a product from the shoppingcart query parameter and opens the
 * charge-way selection screen for it.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;

import app.manager.SignUtil;
import com.google.gson.Gson;
import app.browser.ActivityRouter;

import com.dalretec.modellib.data.model.Product;

public class ShoppingCartAction extends DeepLinkAction
{
    public Product product;

    public ShoppingCartAction(Activity activity, Product product)
    {
        super(activity);
        this.product = product;
    }

    public static ShoppingCartAction create(Activity activity, Uri uri)
    {
        String encoded = uri.getQueryParameter("shoppingcart");
        Product product;
        // Decoding runs Base64 first, then SignUtil.decrypt, then Gson into Product. An exception
        // at any step, including a missing parameter reaching Base64.decode, leaves product null.
        try
        {
            String bytes = new String(Base64.decode(encoded, Base64.DEFAULT));
            String json = SignUtil.decrypt(bytes);
            product = new Gson().fromJson(json, Product.class);
        }
        catch (Exception e)
        {
            product = null;
        }

        return new ShoppingCartAction(activity, product);
    }

    @Override
    public void execute()
    {
        // A null product, which comes from undecodable input, makes execute do nothing.
        if (product == null)
            return;

        ActivityRouter.openSelectChargeWay(activity, product);
    }
}
