/*
 * Loads a feed of posts from the server for a fragment view, turns each JSON entry into a
 * CircleItem, and sends likes, comments and deletions for single posts. The three feed methods
 * make the same getCircleData request with the stored token. They differ only in the second and
 * third arguments and in which view callback gets the parsed list: setData, setRefreshData or
 * setLoadMoreData. Each request runs on a new background thread and delivers its callbacks on the
 * Android main thread, so every view call happens there. The like, comment and delete calls report
 * nothing back to the view.
 */
package com.tang.driver.drivingstudent.mvp.presenter.IPresenterImp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tang.driver.drivingstudent.bean.CircleItem;
import com.tang.driver.drivingstudent.bean.CommentItem;
import com.tang.driver.drivingstudent.bean.PhotoInfo;
import com.tang.driver.drivingstudent.bean.UserBean;
import com.tang.driver.drivingstudent.http.ApiService;
import com.tang.driver.drivingstudent.http.RetrofitManager;
import com.tang.driver.drivingstudent.mvp.presenter.IPresenter.ICirclePresenter;
import com.tang.driver.drivingstudent.mvp.presenter.base.BasePresenter;
import com.tang.driver.drivingstudent.mvp.view.IView.ICircleFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the view and the HTTP setup for its whole lifetime but keeps no feed state of its own, so
 * the caller must supply the page position (foundset) on every refresh or load-more call.
 */
public class ICircleFMPresenterImp extends BasePresenter implements ICirclePresenter {

    private Context context;
    private ICircleFragment iCircleFragment;
    /**
     * Private preferences store, read only for the "access_token" entry by getBaseToken.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Source of the Retrofit instance; each request builds a fresh ApiService proxy from it with
     * create(ApiService.class).
     */
    private RetrofitManager retrofitManager;

    /**
     * Called by dependency injection; it only stores the four collaborators and starts no request.
     */
    @Inject
    public ICircleFMPresenterImp(ICircleFragment iCircleFragment, RetrofitManager retrofitManager, @Named("private") SharedPreferences sharedPreferences, Context context) {
        this.iCircleFragment = iCircleFragment;
        this.retrofitManager = retrofitManager;
        this.sharedPreferences = sharedPreferences;
        this.context = context;
    }

    /**
     * Initial load: calls showProgress(0) before the request and showProgress(-1) if it fails, and
     * passes 0 and 0 as the second and third getCircleData arguments. On success the view sees
     * setData first, then complete().
     */
    @Override
    public void getCircleDatas()
    {
        iCircleFragment.showProgress(0);
        // subscribeOn puts the network call on a new thread, and observeOn moves every callback
        // below onto the main thread, so the view methods are always called there. Nothing is sent
        // until the subscribe call below.
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).getCircleData(getBaseToken(),0,0).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                // RxJava calls onCompleted only after a successful stream; after an error
                // complete() is not called, so the view has two possible endings to handle.
                iCircleFragment.complete();
            }

            @Override
            public void onError(Throwable e) {
                // Network and conversion failures land here as well; the Throwable is neither
                // inspected nor logged.
                iCircleFragment.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // If "data" is missing, or any required field of any entry is missing or has
                    // the wrong type, the outer catch drops the whole batch. In that case setData
                    // is never called and the error is passed on to onError instead of complete().
                    JSONArray circleArray = jsonObject.getJSONArray("data");
                    // The list is filled completely before it is handed to the view, so the view
                    // receives either every entry of the response or none of them.
                    List<CircleItem> circlrItems = new ArrayList<>();
                    // Entries keep server order; an empty data array still reaches setData as an
                    // empty list.
                    for (int i = 0; i < circleArray.length(); i++) {
                        CircleItem ci = new CircleItem();
                            ci.setId(circleArray.getJSONObject(i).getInt("id"));
                            ci.setUser_id(circleArray.getJSONObject(i).getInt("user_id"));
                            ci.setContent(circleArray.getJSONObject(i).getString("content"));
                            ci.setType(circleArray.getJSONObject(i).getString("type"));

                            // thumbs is optional: a missing key or a non-array value makes
                            // getJSONArray throw JSONException inside this inner try, and the
                            // catch leaves the item's thumbs unset instead of dropping the entry.
                            try {
                                JSONArray thumbs = circleArray.getJSONObject(i).getJSONArray("thumbs");
                                if(thumbs != null)
                                {
                                    List<String> thumb = new ArrayList<>();
                                    // Each element is read as a string in array order; if any read
                                    // fails, the catch discards the partly filled list and thumbs
                                    // stays unset.
                                    for (int j = 0; j < thumbs.length(); j++) {
                                        thumb.add(thumbs.getString(j));
                                    }
                                    ci.setThumbs(thumb);
                                }
                            }catch (Exception e)
                            {

                            }
                            try {
                                JSONArray images = circleArray.getJSONObject(i).getJSONArray("images");
                                if (images != null) {
                                    List<PhotoInfo> photo_infos = new ArrayList<>();
                                    for (int m = 0; m < images.length(); m++) {
                                        // Each image URL string becomes its own PhotoInfo with
                                        // only url set, in the same order as the array.
                                        PhotoInfo photoInfo = new PhotoInfo();
                                        photoInfo.url = images.getString(m);
                                        photo_infos.add(photoInfo);
                                    }
                                    ci.setImages(photo_infos);
                                }
                            }catch (Exception e)
                            {

                            }

                            // status, created_at, nickname, avatar and is_zan sit outside any
                            // inner try, so they are required just like id; the avatar value is
                            // stored through setHeader.
                            ci.setStatus(circleArray.getJSONObject(i).getInt("status"));
                            ci.setCreated_at(circleArray.getJSONObject(i).getString("created_at"));
                            ci.setNickname(circleArray.getJSONObject(i).getString("nickname"));
                            ci.setHeader(circleArray.getJSONObject(i).getString("avatar"));
                            try {
                                // comment is optional in the same way as thumbs and images; only
                                // an absent or unreadable array is tolerated, not a bad element.
                                JSONArray comment = circleArray.getJSONObject(i).getJSONArray("comment");
                                if (comment != null) {
                                    List<CommentItem> comments = new ArrayList<>();
                                    // One bad element empties the whole list: an entry whose
                                    // comment array holds three objects, the third without a
                                    // nickname, ends with no comments set at all. The exception
                                    // skips setComments, and the catch throws away the two items
                                    // already built.
                                    for (int n = 0; n < comment.length(); n++) {
                                        CommentItem item = new CommentItem();
                                        item.setContent(comment.getJSONObject(n).getString("content"));
                                        // Each comment's author is a new UserBean that carries
                                        // only the nickname; content and nickname are the only
                                        // comment fields read.
                                        UserBean userBean = new UserBean();
                                        userBean.setNickname(comment.getJSONObject(n).getString("nickname"));
                                        item.setUser(userBean);
                                        comments.add(item);
                                    }
                                    ci.setComments(comments);
                                }
                            }catch (Exception e)
                            {

                            }
                            // is_zan is read after the optional lists, yet a missing or
                            // non-boolean value still aborts the batch, even though every other
                            // field of the entry parsed.
                            ci.setIs_zan(circleArray.getJSONObject(i).getBoolean("is_zan"));

                        circlrItems.add(ci);
                    }
                    // Runs on the main thread before onCompleted triggers complete().
                    iCircleFragment.setData(circlrItems);
                } catch (Exception e) {
                    // Wrapping keeps the original JSONException as the cause.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Same request and parsing as getCircleDatas, with foundset as the second argument and 2 as
     * the third, but it shows no progress beforehand and delivers the list through setRefreshData.
     * A failure still calls showProgress(-1).
     */
    @Override
    public void refreshData(int foundset) {
        // foundset is passed through unchecked; the presenter stores no position, so it reads the
        // same value the caller gives each time.
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).getCircleData(getBaseToken(),foundset,2).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iCircleFragment.complete();
            }

            @Override
            public void onError(Throwable e) {
                iCircleFragment.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    JSONArray circleArray = jsonObject.getJSONArray("data");
                    List<CircleItem> circlrItems = new ArrayList<>();
                    for (int i = 0; i < circleArray.length(); i++) {
                        CircleItem ci = new CircleItem();
                        // Parsing follows the same rules as getCircleDatas.
                        ci.setId(circleArray.getJSONObject(i).getInt("id"));
                        ci.setUser_id(circleArray.getJSONObject(i).getInt("user_id"));
                        ci.setContent(circleArray.getJSONObject(i).getString("content"));
                        ci.setType(circleArray.getJSONObject(i).getString("type"));

                        try {
                            JSONArray thumbs = circleArray.getJSONObject(i).getJSONArray("thumbs");
                            if(thumbs != null)
                            {
                                List<String> thumb = new ArrayList<>();
                                for (int j = 0; j < thumbs.length(); j++) {
                                    thumb.add(thumbs.getString(j));
                                }
                                ci.setThumbs(thumb);
                            }
                        }catch (Exception e)
                        {

                        }
                        try {
                            JSONArray images = circleArray.getJSONObject(i).getJSONArray("images");
                            if (images != null) {
                                List<PhotoInfo> photo_infos = new ArrayList<>();
                                for (int m = 0; m < images.length(); m++) {
                                    PhotoInfo photoInfo = new PhotoInfo();
                                    photoInfo.url = images.getString(m);
                                    photo_infos.add(photoInfo);
                                }
                                ci.setImages(photo_infos);
                            }
                        }catch (Exception e)
                        {

                        }

                        ci.setStatus(circleArray.getJSONObject(i).getInt("status"));
                        ci.setCreated_at(circleArray.getJSONObject(i).getString("created_at"));
                        ci.setNickname(circleArray.getJSONObject(i).getString("nickname"));
                        ci.setHeader(circleArray.getJSONObject(i).getString("avatar"));
                        try {
                            JSONArray comment = circleArray.getJSONObject(i).getJSONArray("comment");
                            if (comment != null) {
                                List<CommentItem> comments = new ArrayList<>();
                                for (int n = 0; n < comment.length(); n++) {
                                    CommentItem item = new CommentItem();
                                    item.setContent(comment.getJSONObject(n).getString("content"));
                                    UserBean userBean = new UserBean();
                                    userBean.setNickname(comment.getJSONObject(n).getString("nickname"));
                                    item.setUser(userBean);
                                    comments.add(item);
                                }
                                ci.setComments(comments);
                            }
                        }catch (Exception e)
                        {

                        }
                        ci.setIs_zan(circleArray.getJSONObject(i).getBoolean("is_zan"));

                        circlrItems.add(ci);
                    }
                    // Delivered before complete(), in the same order as in getCircleDatas.
                    iCircleFragment.setRefreshData(circlrItems);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Identical to refreshData except that 1 is the third getCircleData argument and the result
     * goes to setLoadMoreData. The three feed methods each copy the same parsing loop, so a change
     * to how entries are read must be made in all three.
     */
    @Override
    public void loadMore(int foundset) {
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).getCircleData(getBaseToken(),foundset,1).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                iCircleFragment.complete();
            }

            @Override
            public void onError(Throwable e) {
                iCircleFragment.showProgress(-1);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    JSONArray circleArray = jsonObject.getJSONArray("data");
                    List<CircleItem> circlrItems = new ArrayList<>();
                    for (int i = 0; i < circleArray.length(); i++) {
                        CircleItem ci = new CircleItem();
                        ci.setId(circleArray.getJSONObject(i).getInt("id"));
                        ci.setUser_id(circleArray.getJSONObject(i).getInt("user_id"));
                        ci.setContent(circleArray.getJSONObject(i).getString("content"));
                        ci.setType(circleArray.getJSONObject(i).getString("type"));

                        try {
                            JSONArray thumbs = circleArray.getJSONObject(i).getJSONArray("thumbs");
                            if(thumbs != null)
                            {
                                List<String> thumb = new ArrayList<>();
                                for (int j = 0; j < thumbs.length(); j++) {
                                    thumb.add(thumbs.getString(j));
                                }
                                ci.setThumbs(thumb);
                            }
                        }catch (Exception e)
                        {

                        }
                        try {
                            JSONArray images = circleArray.getJSONObject(i).getJSONArray("images");
                            if (images != null) {
                                List<PhotoInfo> photo_infos = new ArrayList<>();
                                for (int m = 0; m < images.length(); m++) {
                                    PhotoInfo photoInfo = new PhotoInfo();
                                    photoInfo.url = images.getString(m);
                                    photo_infos.add(photoInfo);
                                }
                                ci.setImages(photo_infos);
                            }
                        }catch (Exception e)
                        {

                        }

                        ci.setStatus(circleArray.getJSONObject(i).getInt("status"));
                        ci.setCreated_at(circleArray.getJSONObject(i).getString("created_at"));
                        ci.setNickname(circleArray.getJSONObject(i).getString("nickname"));
                        ci.setHeader(circleArray.getJSONObject(i).getString("avatar"));
                        try {
                            JSONArray comment = circleArray.getJSONObject(i).getJSONArray("comment");
                            if (comment != null) {
                                List<CommentItem> comments = new ArrayList<>();
                                for (int n = 0; n < comment.length(); n++) {
                                    CommentItem item = new CommentItem();
                                    item.setContent(comment.getJSONObject(n).getString("content"));
                                    UserBean userBean = new UserBean();
                                    userBean.setNickname(comment.getJSONObject(n).getString("nickname"));
                                    item.setUser(userBean);
                                    comments.add(item);
                                }
                                ci.setComments(comments);
                            }
                        }catch (Exception e)
                        {

                        }
                        ci.setIs_zan(circleArray.getJSONObject(i).getBoolean("is_zan"));

                        circlrItems.add(ci);
                    }
                    // An empty data array still produces a call with an empty list.
                    iCircleFragment.setLoadMoreData(circlrItems);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Sends the like state for one post. Completion and errors are both ignored, so the view gets
     * no feedback and nothing in it changes when the request fails.
     */
    @Override
    public void zanAction(int moment_id, boolean zan) {
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).zanAction(getBaseToken(),moment_id,zan).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // Only logs the response's status field; a response without an integer status
                    // throws JSONException, which is printed and otherwise ignored.
                    Log.i("CircleDebug", jsonObject.getInt("status") + "==================");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts comment text for one post and discards the response. All three callbacks are empty, so
     * failures are silent and no view method is called.
     */
    @Override
    public void comComment(int moment_id, String content) {
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).comComment(getBaseToken(),moment_id,content).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {

            }
        });
    }

    /**
     * Requests deletion of one post and only logs the raw response. The view is not told to remove
     * the item, and errors go to the empty onError.
     */
    @Override
    public void deleteCircle(String access_token, int moment_id) {
        // The stored token is used; the access_token argument is ignored.
        Observable<JSONObject> observable = retrofitManager.getRetrofit().create(ApiService.class).deleteMyCircle(getBaseToken(), moment_id).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                Log.i("CircleDebug", jsonObject.toString() + "+++");
            }
        });
    }

    /**
     * Reads the value saved under "access_token" on every call and falls back to an empty string
     * when none is stored. Every request in this class calls it at request time, so a token saved
     * later is used by the next request.
     */
    @Override
    public String getBaseToken() {
        return sharedPreferences.getString("access_token",""); 
    }
}
