/*
 * Downloads two kinds of remote configuration through AdApi and applies them to shared app state.
 * loadAds parses an ad list with Gson, copies the first entry's store link, icon and package name
 * into the GpveControllerModel singleton, and saves the list with Hawk. loadShieldCountry hands
 * its parsed data to the same singleton. Both results arrive asynchronously in callbacks, and
 * failed requests, empty bodies or unparsable JSON leave earlier values in place.
 */
package app.remote;

import android.text.TextUtils;

import com.game.humpbackwhale.recover.master.GpveModel.GpveAdsListBean;
import com.game.humpbackwhale.recover.master.GpveModel.GpveAdsShieldCountry;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.zhy.http.okhttp.callback.StringCallback;

import app.net.AdApi;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import okhttp3.Call;

public class RemoteUtils {

    public static RemoteUtils instance;
    public final String logTag = "RemoteUtils";

    /**
     * Lazily creates the single shared instance; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static RemoteUtils getInstance() {
        if (instance == null)
            synchronized (RemoteUtils.class) {
                if (instance == null) {
                    instance = new RemoteUtils();
                }
            }
        return instance;
    }


    public void loadAds() {
        AdApi.fetchAdList(RemoteUtils.class.getSimpleName(), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                // Any exception from parsing or from the getters is caught below and dropped, so a
                // malformed payload changes nothing already set.
                try {
                    GpveAdsListBean gpveAdsListBean = new Gson().fromJson(response, GpveAdsListBean.class);
                    List<GpveAdsListBean.Data> listBeans = gpveAdsListBean.getData();
                    // The whole list is passed to Hawk.put under "GpveAdsListBean" only when it has
                    // at least one entry.
                    if (listBeans != null && listBeans.size() > 0) {
                        // Only the first entry feeds the controller; each field is copied only
                        // when non-empty, so a blank value keeps whatever the controller held
                        // before.
                        String derivativeUrl = listBeans.get(0).getGoogleUrl();
                        String iconUrl = listBeans.get(0).getIconUrl();
                        String apkName = listBeans.get(0).getApkName();

                        if (!TextUtils.isEmpty(derivativeUrl)) {
                            GpveControllerModel.getInstanceGpve().derivativeUrl = derivativeUrl;
                        }
                        if (!TextUtils.isEmpty(iconUrl)) {
                            GpveControllerModel.getInstanceGpve().setIconUrl(iconUrl);
                        }
                        if (!TextUtils.isEmpty(apkName)) {
                            GpveControllerModel.getInstanceGpve().setApkName(apkName);
                        }
                      Hawk.put("GpveAdsListBean",listBeans);
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    public void loadShieldCountry() {
        AdApi.fetchShieldCountry("com.game.bluewhale.restore.app", "G_GooglePlay_Restore", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    GpveAdsShieldCountry gpveAdsShieldCountry = new Gson().fromJson(response, GpveAdsShieldCountry.class);
                    // Skips the update when Gson yields null, as it does for a JSON null body.
                    if(gpveAdsShieldCountry!=null){
                        GpveControllerModel.getInstanceGpve().setAdsShieldBean(gpveAdsShieldCountry.getData());
                    }
                } catch (Exception e) {
                }
            }
        });
    }


}
