package com.naver.plug.moot.ui.mediaviewer;

import android.content.Context;
import android.view.View;

import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.ui.dialog.MootMediaViewerDialog;

/**
 * The media viewer's content, shown and hidden with its dialog.
 */
public interface MediaViewerView {

    View getView();

    void showMedia(Context context, MootMediaViewerDialog.From from, MootResponses.MootMediaResponse.Data data, boolean show);

    void onShown();

    void onHidden();
}
