/*
 * Drives a club's settings screen. It fetches the club's detail and members, uploads a new icon,
 * keeps a notify switch for each club in local properties, and leaves or dissolves the club. The
 * notify switch is never sent to the server: it is stored under NOTIFY_KEY plus the club id and
 * read back when the detail loads. Quitting and dissolving share one helper, so both report
 * success through onClubLeft. Each callback checks mView for null before touching the view.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.data.model.club.ClubInfo;
import com.dalretec.modellib.net.ApiGenerator;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.io.File;

import api.NearbyApi;
import app.api.ApiRepository;
import app.net.BaseResponse;
import app.net.RespTransformer;
import app.net.ResponseCallback;
import app.social.view.ClubDetailView;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import mvp.MvpPresenter;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Club settings: the club's detail and members, its icon, the user's notify switch for it (kept on
 * the device), and leaving or dissolving it.
 */
public class ClubInfoPresenter extends MvpPresenter<ClubDetailView> {
    /**
     * Prefix for the stored notify flag. The club id is appended, so club 42 uses the key
     * club_notify_42.
     */
    private static final String NOTIFY_KEY = "club_notify_";

    public ClubInfoPresenter(ClubDetailView view) {
        super(view);
    }

    /**
     * Fills the detail, the members and the notify switch from one getClubInfo answer. clubId is
     * final because the callback reads it to look up the stored flag.
     */
    public void loadClubDetail(final String clubId) {
        addSubscribe(ApiRepository.getClubInfo(clubId).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<ClubInfo>() {
                    @Override
                    public void onSafeNext(ClubInfo info) {
                        // A null answer is skipped silently, so the screen stays as it was.
                        if (mView == null || info == null) {
                            return;
                        }
                        mView.showClubDetail(info.clubInfo);
                        mView.showClubMembers(info.member);
                        mView.setJoinState(isNotifyEnabled(clubId));
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView != null) {
                            mView.onTipMsg(msg);
                        }
                    }
                }));
    }

    /**
     * Refreshes only the member list, from the same request loadClubDetail uses. It has no onError
     * override, so the view gets no tip when this fails.
     */
    public void loadClubMembers(String clubId) {
        addSubscribe(ApiRepository.getClubInfo(clubId).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<ClubInfo>() {
                    @Override
                    public void onSafeNext(ClubInfo info) {
                        if (mView != null && info != null) {
                            mView.showClubMembers(info.member);
                        }
                    }
                }));
    }

    /**
     * Any stored value other than "0" counts as on, and a club that was never set defaults to "1".
     * Notifications stay on until setNotify(id, false) writes "0".
     */
    private boolean isNotifyEnabled(String clubId) {
        return !"0".equals(PropertiesUtil.getInstance().getString(NOTIFY_KEY + clubId, "1"));
    }

    /**
     * Writes the flag locally and passes it to the view at once; no request is made.
     */
    public void setNotify(String clubId, boolean enabled) {
        PropertiesUtil.getInstance().putString(NOTIFY_KEY + clubId, enabled ? "1" : "0");
        if (mView != null) {
            mView.setJoinState(enabled);
        }
    }

    /**
     * path is final because the success callback shows this same local file as the new icon, not a
     * server url.
     */
    public void uploadClubIcon(String clubId, final String path) {
        File file = new File(path);
        // The file goes out as the multipart part named image with a generic binary type. The club
        // id is sent beside it as a plain form field.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        addSubscribe(ApiGenerator.create(NearbyApi.class)
                .updateClubWithImage(RequestBody.create(MultipartBody.FORM, clubId), image)
                .compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSafeNext(BaseResponse response) {
                        if (mView != null) {
                            mView.showClubIcon(path);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView != null) {
                            mView.onTipMsg(msg);
                        }
                    }
                }));
    }

    public void quitClub(String clubId) {
        leave(ApiRepository.quitClub(clubId));
    }

    public void dissolveClub(String clubId) {
        leave(ApiRepository.disbandClub(clubId));
    }

    /**
     * The request is subscribed directly, with no toFlowable step, because quitClub and
     * disbandClub already return a Flowable.
     */
    private void leave(Flowable<BaseResponse> request) {
        addSubscribe(request.subscribeWith(new ResponseCallback<BaseResponse>() {
            @Override
            public void onSafeNext(BaseResponse response) {
                if (mView != null) {
                    mView.onClubLeft();
                }
            }

            @Override
            public void onError(String msg) {
                if (mView != null) {
                    mView.onTipMsg(msg);
                }
            }
        }));
    }
}
