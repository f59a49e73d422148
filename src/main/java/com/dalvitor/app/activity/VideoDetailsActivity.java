/*
 * Plays one video whose address and title arrive as intent extras, and can add a banner ad below
 * it. launch stores the "url" and "title" extras that initView later reads to set up the player
 * and start it. The back key goes to the player first, and pausing the activity releases every
 * player.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dalvitor.app.lly.BannerAD;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

import org.devio.hi.ui.R;

public class VideoDetailsActivity extends BaseActivity {

    private JzvdStd mJzVideoPlayer;

    private CommonTitleBar titleBar;
    private RecyclerView mRecyclerView;
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_details;
    }

    /**
     * The "url" and "title" keys must match the ones initView reads; both strings go to the player
     * unchanged.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.titleBar);
        mJzVideoPlayer = findViewById(com.lfwallpaperbzxnbz.app.R.id.mJzVideoPlayer);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both extras are read from the launching intent here, so an intent made without launch
        // must carry the same keys.
        mJzVideoPlayer.setUp(getIntent().getStringExtra("url"),
                getIntent().getStringExtra("title"));
        mJzVideoPlayer.startVideoAfterPreloading();

        FrameLayout mFrameLayout = findViewById(com.dalvitor.app.R.id.mFrameLayout);
        if (C.isStartAD){
            new BannerAD(this, mFrameLayout);
        }

    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, for example by leaving full screen, the
        // activity stays open.
        if (Jzvd.backPress()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops and frees the players, so playback does not go on after the
        // screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }



    @Override
    public void initData() {
    }
}
