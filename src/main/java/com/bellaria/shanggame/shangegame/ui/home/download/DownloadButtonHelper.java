package com.bellaria.shanggame.shangegame.ui.home.download;

import android.app.Activity;

import com.bellaria.shanggame.shangegame.bean.DownloadGameInfo;
import com.bellaria.shanggame.shangegame.ui.widget.ProgressButton;

/**
 * The download button of the game detail page: it works the button the way the lists do, through
 * a GameDownloader bound to the game's package name.
 */
public final class DownloadButtonHelper {

    public DownloadButtonHelper(Activity activity, ProgressButton progressButton, DownloadGameInfo gameInfo) {
        // The downloader is not kept here; this helper holds no state of its own.
        new GameDownloader(activity, progressButton, gameInfo);
    }
}
