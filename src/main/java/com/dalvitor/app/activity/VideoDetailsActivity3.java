/*
 * Plays a single video whose address is built from the "id" extra. The video has no title, and
 * nothing plays when the id is missing. The back key goes to the player first, and pausing
 * releases all players.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dalvitor.common.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.devio.hi.ui.R;

public class VideoDetailsActivity3 extends BaseActivity {

    private JzvdStd mJzVideoPlayer;

    private CommonTitleBar titleBar;
    private RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_details4;
    }

    /**
     * The id is stored under "id", the key initView reads to build the video address.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, VideoDetailsActivity3.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    String url1 = "http://cdn.example/md/";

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
        // A null or empty id leaves the player without a source. Any other id must be at least
        // three characters long, or substring throws.
        String id = getIntent().getStringExtra("id");
        if (id != null && !id.equals("")){
            String prefix = id.substring(0, 3);
            String purl = url1 + prefix + "/" + id + ".mp4";
            mJzVideoPlayer.setUp(purl,
                    "");
            mJzVideoPlayer.startVideoAfterPreloading();
        }


    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
