/*
 * Keeps a user's pinned ("top") channels as a JSON list in a per-user preference cache, alongside
 * the full channel list from the latest server response. The constructor loads the pinned list
 * from the cache. requestChannels fetches all channels, swaps in fresh copies of pinned entries
 * that share a fid, saves the pinned list and reports the channels that are not pinned. addChannel
 * and removeChannel edit the pinned list and save it at once. subscribeChannel and requestAds are
 * separate requests that report through callbacks.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtanix.android.component.mvp.Result;
import com.evtanix.android.component.push.base.AdsData;
import com.evtanix.android.component.push.base.ChannelData;
import com.evtanix.android.component.push.base.ChannelsData;
import com.evtanix.android.dllc.jsonbean.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageChannelStore extends BaseAccountStore {
    /**
     * Preference key under which the pinned list is stored as a JSON array.
     */
    public static final String CACHE_KEY = "messge_list";

    /**
     * Ordered pinned list, saved to the cache after every change; addChannel puts new entries
     * first.
     */
    public ArrayList<ChannelData> topChannels = new ArrayList<>();
    /**
     * Empty until a successful requestChannels, which replaces it with a new list.
     */
    public ArrayList<ChannelData> allChannels = new ArrayList<>();

    /**
     * The file name gets the user name as a suffix, or "temp" when there is none, so each user
     * keeps a separate pinned list; field initializers run before the constructor body, so the
     * cache exists when loadTopChannels runs.
     */
    public PreferenceCache cache = PreferenceCache
            .open("message_top_list" + buildCacheKey());


    public MessageChannelStore() {
        loadTopChannels();
    }

    private String buildCacheKey() {
        String userName = getUserName();
        return TextUtils.isEmpty(userName) ? "temp" : userName;
    }


    /**
     * Returns true only when the cached JSON parses to a non-empty list; an empty string or an
     * empty list leaves topChannels as it was.
     */
    private boolean loadTopChannels() {
        String jsonData = cache.getString(CACHE_KEY, "");
        if (!TextUtils.isEmpty(jsonData)) {
            Gson gson = new Gson();
            List<ChannelData> temp = gson.fromJson(jsonData, new TypeToken<List<ChannelData>>() {
            }.getType());
            if (temp.size() > 0) {
                topChannels.clear();
                topChannels.addAll(temp);
                return true;
            }
        }
        return false;
    }

    private void saveTopChannels() {
        cache.putString(CACHE_KEY, new Gson().toJson(topChannels));
    }

    public ArrayList<ChannelData> getTopChannels() {
        return topChannels;
    }

    /**
     * Works on a copy of allChannels, so neither stored list changes; matching relies on
     * ChannelData equality.
     */
    public ArrayList<ChannelData> getUnselectedChannels() {
        ArrayList<ChannelData> all = new ArrayList<>(allChannels);
        all.removeAll(topChannels);
        return all;
    }

    /**
     * On r == 1 with a non-empty data list, only the first group's dataList is used; any other
     * outcome calls onFailure with an empty message.
     */
    public void requestChannels(String url, final RequestCallback<ChannelData> callback) {
        RequestFactory.newRequest(url).param("phone", getUserName()).param("stationtype", "")
                .param("", "")
                .param("fundsaccount", getFundsAccount())
                .execute(new ResponseCallback<String>() {

                    @Override
                    public void onFailure(int code, HttpResponse<String> response) {
                        super.onFailure(code, response);
                        callback.onFailure("");
                    }

                    @Override
                    public void onSuccess(int code, HttpResponse<String> response) {

                        Gson gson = new Gson();

                        Result<List<ChannelsData>> result = gson.fromJson(response.get(), new TypeToken<Result<List<ChannelsData>>>() {
                        }.getType());
                        if (result.r == 1) {
                            List<ChannelsData> list = result.data;
                            if (list != null && list.size() > 0) {
                                List<ChannelData> target = list.get(0).dataList;
                                if (target != null) {
                                    // temp and allChannels are copies made before target is
                                    // trimmed below, so allChannels keeps every server channel.
                                    ArrayList<ChannelData> temp = new ArrayList<>(target);
                                    allChannels = new ArrayList<ChannelData>(target);
                                    replaceChannels(temp);
                                    saveTopChannels();
                                    // Runs after saving, so the callback gets only the unpinned
                                    // channels while the saved pinned list is untouched; when
                                    // dataList is null, onSuccess still runs with null.
                                    target.removeAll(topChannels);
                                }
                                callback.onSuccess(code, target);
                            } else {
                                callback.onFailure("");
                            }
                        } else {
                            callback.onFailure("");
                        }

                    }
                });


    }

    /**
     * Swaps each pinned entry for the server object with the same non-null fid and keeps pinned
     * order; e.g. pinned [A(fid 1), B(fid 2)] with server [B'(fid 2), C(fid 3)] becomes [A, B'].
     */
    private void replaceChannels(List<ChannelData> temp) {
        for (ChannelData data : temp) {

            for (ChannelData origin : topChannels) {
                String fid = data.fid;
                if (fid != null && fid.equals(origin.fid)) {
                    int index = topChannels.indexOf(origin);
                    // ArrayList.set does not change the structure, so replacing during the
                    // for-each over topChannels throws no ConcurrentModificationException.
                    topChannels.set(index, data);
                }
            }
        }
    }

    /**
     * Removes the first equal element and saves even when nothing matched.
     */
    public void removeChannel(ChannelData data) {
        topChannels.remove(data);
        saveTopChannels();
    }

    /**
     * Inserts at the front without a duplicate check, so adding the same channel twice stores it
     * twice.
     */
    public void addChannel(ChannelData data) {
        topChannels.add(0, data);
        saveTopChannels();
    }

    /**
     * Posts a form with the channel's app code and fid; r == 1 passes the parsed Result to
     * onSuccess, otherwise the server's msg goes to onFailure.
     */
    public void subscribeChannel(String url, ChannelData data, final RequestCallback<Result> callback) {
        RequestFactory.newFormRequest(url).param("appcode", data.appCode).param("phone", getUserName()).param("stationtype", "")
                .param("", "").param("forum", data.fid)
                .param("fundsaccount", getFundsAccount())
                .execute(new ResponseCallback<String>() {

                    @Override
                    public void onFailure(int code, HttpResponse<String> response) {
                        super.onFailure(code, response);
                        callback.onFailure("");
                    }

                    @Override
                    public void onSuccess(int code, HttpResponse<String> response) {
                        Gson gson = new Gson();
                        Result result = gson.fromJson(response.get(), new TypeToken<Result>() {
                        }.getType());
                        if (result.r == 1) {
                            callback.onSuccess(code, result);
                        } else {
                            callback.onFailure(result.msg);
                        }
                    }
                });
    }


    /**
     * Only flag 0 counts as success; a parse exception is logged and falls through to onFailure
     * with an empty message.
     */
    public void requestAds(String url, final RequestCallback<AdsData.ContentData> callback) {
        RequestFactory.newRequest(url).execute(new ResponseCallback<String>() {

            @Override
            public void onFailure(int code, HttpResponse<String> response) {
                super.onFailure(code, response);
                callback.onFailure("");
            }

            @Override
            public void onSuccess(int code, HttpResponse<String> response) {
                try {
                    AdsData adsData = GsonUtils.getObjectData(response.get(), AdsData.class);

                    if (adsData.getFlag() == 0) {
                        callback.onSuccess(code, adsData.getContent());
                        return;
                    }
                } catch (Exception e) {
                    JumpLogger.logException(e);
                }
                callback.onFailure("");
            }
        });

    }


}
