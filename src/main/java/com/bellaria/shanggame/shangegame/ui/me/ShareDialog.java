/*
 * Bottom-sheet dialog with five share targets. setShareData must be called before show, because
 * onCreateView dismisses the dialog when no share data is set. In URL mode each target opens
 * OnekeyShare, filled from the ShareBean. In bitmap mode an image goes straight to the platform:
 * the stored bitmap, or imageUrl for QQ and QZone. In both modes the listener from setShareData
 * receives the result, with ShareActionCallback as the URL-mode fallback.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.ShareBean;

public class ShareDialog  extends DialogFragment {
    /**
     * Set only by setShareData; onCreateView checks it for every mode, and share reads its title,
     * url, desc and icon.
     */
    ShareBean shareBean;
    /**分享模式*/
    int shareMode = ShareDialog.MODE_URL;
    /**分享位图*/
    Bitmap shareBitmap;
    /**分享图片URL*/
    String imageUrl;
    /**
     * May be null: URL sharing then uses ShareActionCallback, while bitmap sharing hands the null
     * as is to the platform.
     */
    PlatformActionListener listener;

    /**
     * Each target's click handler compares shareMode against these two values; any other value
     * makes the target do nothing.
     */
    public static int MODE_BITMAP = 0;
    public static int MODE_URL = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Rebuilt by the system (the process restored), the dialog has nothing to share: it closes.
        if (shareBean == null) {
            dismiss();
            return null;
        }
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View v = inflater.inflate(R.layout.dialog_share, container, false);
        v.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A click on the root also dismisses the dialog; child views that handle their own clicks
        // do not pass the click up to it.
        v.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // All five targets branch the same way: bitmap mode calls shareToPlatform with
        // shareBitmap, URL mode calls share with the platform name.
        v.findViewById(R.id.llWC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareMode == MODE_BITMAP) {
                    shareToPlatform(shareBitmap, Wechat.NAME);
                } else if (shareMode == MODE_URL) {
                    share(Wechat.NAME);
                }
            }
        });
        v.findViewById(R.id.llfriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareMode == MODE_BITMAP) {
                    shareToPlatform(shareBitmap, WechatMoments.NAME);
                } else if (shareMode == MODE_URL) {
                    share(WechatMoments.NAME);
                }
            }
        });
        v.findViewById(R.id.llQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareMode == MODE_BITMAP) {
                    shareToPlatform(shareBitmap, QQ.NAME);
                } else if (shareMode == MODE_URL) {
                    share(QQ.NAME);
                }
            }
        });
        v.findViewById(R.id.llQQZone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareMode == MODE_BITMAP) {
                    shareToPlatform(shareBitmap, QZone.NAME);
                } else if (shareMode == MODE_URL) {
                    share(QZone.NAME);
                }
            }
        });
        v.findViewById(R.id.llSina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareMode == MODE_BITMAP) {
                    shareToPlatform(shareBitmap, SinaWeibo.NAME);
                } else if (shareMode == MODE_URL) {
                    share(SinaWeibo.NAME);
                }
            }
        });
        return v;
    }

    /**
     * Returns this, so the call can be chained; the bean, listener and mode live only in fields,
     * so they are lost if the system recreates the fragment.
     */
    public final ShareDialog setShareData(com.bellaria.shanggame.shangegame.bean.ShareBean data, PlatformActionListener listener, int shareMode) {
        this.shareBean = data;
        this.listener = listener;
        this.shareMode = shareMode;
        return this;
    }

    /**
     * Shares an image straight to one platform, without OnekeyShare's chooser. For QQ or QZone the
     * image is given by imageUrl and the bitmap argument goes unused; every other platform gets
     * the bitmap data.
     */
    public final void shareToPlatform(Bitmap bitmap, String platform) {
        // The platform is looked up by its NAME string, as passed from the click handlers.
        Platform pla = ShareSDK.getPlatform(platform);
        Platform.ShareParams params = new Platform.ShareParams();

        if (platform.equals(QQ.NAME) || platform.equals(QZone.NAME)){
            params.setImageUrl(imageUrl);
        } else {
            params.setImageData(bitmap);
        }

        params.setShareType(Platform.SHARE_IMAGE);
        // The caller's listener receives the result here.
        pla.setPlatformActionListener(listener);
        pla.share(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // Cancel-on-outside-touch is applied again each time the dialog resumes, on top of the
        // same setting in onCreateDialog.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, or it would not
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        // Bottom gravity plus MATCH_PARENT width anchor the dialog full-width at the screen
        // bottom.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Builds a OnekeyShare for one platform; given a null platform, no platform is preset.
     */
    private void share(String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // The listener from setShareData gets the result; without one the dialog closes on any
        // outcome.
        oks.setCallback(listener != null ? listener : new ShareActionCallback(this));
        oks.disableSSOWhenAuthorize();

        // url fills the title link, the content link and the site link, desc becomes the text, and
        // icon is used as the image URL.
        oks.setTitle(shareBean.title);
        oks.setTitleUrl(shareBean.url);
        oks.setText(shareBean.desc);
        oks.setImageUrl(shareBean.icon);
        oks.setUrl(shareBean.url);
        // The site name is fixed text, not taken from the ShareBean.
        oks.setSite("示例平台");
        oks.setSiteUrl(shareBean.url);
        // getActivity returns the host that the share UI opens on; it is null once the fragment is
        // detached.
        oks.show(getActivity());
    }
}
