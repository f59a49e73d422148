/*
 * Shows a list of football lessons read from a bundled JSON file picked by the "type" extra, plays
 * the first lesson on open, and switches the player to any row the user taps. initView picks the
 * file, parses it with Gson, starts the first entry and then hands the same list to setAdapter.
 * Both the opening video and every row click build the address the same way: url1, the first three
 * characters of the entry's sid, a slash, the sid and ".mp4". The back key goes to the player
 * first, and pausing releases all players.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalvitor.app.adapter.YmqListAdapter;
import com.dalvitor.app.data.YuMaoQiuInfo;
import com.dalvitor.app.util.JsonGetUtil;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.dalvitor.common.view.RoundCornerImageView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.devio.hi.ui.R;

public class VideoDetailsActivity2 extends BaseActivity {

    private JzvdStd mJzVideoPlayer;

    private CommonTitleBar titleBar;
    private RecyclerView mRecyclerView;
    ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return com.dalvitor.app.R.layout.layout_video_details3;
    }

    /**
     * The one argument is stored under "type". "1" to "4" each pick a named bundled
     * file, and any other value is used as the file name itself. It must not be null, because
     * initView calls equals on it.
     */
    public static void launch(Context context, String type) {
        Intent intent = new Intent(context, VideoDetailsActivity2.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Replaced by a new adapter each time setAdapter runs.
     */
    YmqListAdapter mYmqListAdapter;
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
        // getJson returns the text of the named file, which Gson parses below into YuMaoQiuInfo.
        JsonGetUtil jsonGetUtil = JsonGetUtil.get();
        // 学踢足球
        if(getIntent().getStringExtra("type").equals("1")){
            json1 = jsonGetUtil.getJson(VideoDetailsActivity2.this, "学踢足球.json");
        }
        // 足球科学训练法
        else if(getIntent().getStringExtra("type").equals("2")){
            json1 = jsonGetUtil.getJson(VideoDetailsActivity2.this, "足球科学训练法.json");
        }
        // 足球技巧教学
        else if(getIntent().getStringExtra("type").equals("3")){
            json1 = jsonGetUtil.getJson(VideoDetailsActivity2.this, "足球技巧教学.json");
        }
        // 足球过人技巧
        else if(getIntent().getStringExtra("type").equals("4")){
            json1 = jsonGetUtil.getJson(VideoDetailsActivity2.this, "足球过人技巧.json");
        }else {
            // Any type other than "1" to "4" is passed through as the file name itself.
            json1 = jsonGetUtil.getJson(VideoDetailsActivity2.this, getIntent().getStringExtra("type"));
        }
        // The data list must have at least one entry, and its first sid must be at least three
        // characters long. Otherwise list.get(0) or substring(0, 3) throws before the player is
        // set up.
        YuMaoQiuInfo info = new Gson().fromJson(json1, YuMaoQiuInfo.class);
        List<YuMaoQiuInfo.DataBean.DatalistBean> list = info.getData().getDatalist();

        String prefix = list.get(0).getSid().substring(0, 3);
        String purl = url1 + prefix + "/" + list.get(0).getSid() + ".mp4";
        mJzVideoPlayer.setUp(purl,
                list.get(0).getTitle());
        mJzVideoPlayer.startVideoAfterPreloading();
        // The list is bound after the first video has started, and rows index into this same list.
        setAdapter(list);
    }

    @Override
    public void initData() {

        if (mData != null && mData.size() > 0){

        }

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

    /**
     * Holds the raw JSON text chosen in initView.
     */
    String json1 ;
    /**
     * Base address that both initView and the row click listener prefix to every video path.
     */
    String url1 = "http://cdn.example/md/";
    private void setAdapter(final List<YuMaoQiuInfo.DataBean.DatalistBean> list) {
        // The anonymous subclass captures the list, so each position passed to onBindView indexes
        // straight into it.
        mYmqListAdapter = new YmqListAdapter(this) {

            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {

                final YuMaoQiuInfo.DataBean.DatalistBean bean = list.get(position);

                TextView tv_title = ((TextView) holder.getView(com.dalvitor.app.R.id.tv_title));
                TextView tv_page = ((TextView) holder.getView(com.dalvitor.app.R.id.tv_page));
                RoundCornerImageView iv_image = ((RoundCornerImageView) holder.getView(com.dalvitor.app.R.id.iv_image));

                // The page label is one-based. With 12 lessons, position 0 shows "（1/12）" and
                // position 11 shows "（12/12）".
                tv_page.setText("足球课程（" + (position + 1) + "/" + list.size() + "）");
                tv_title.setText(bean.getTitle());
                Glide.with(VideoDetailsActivity2.this).load(bean.getCover())
                        .into(iv_image);


                // A listener is set on each bind, and each one captures its own bean, so a tap
                // replays the entry on that row. setUp replaces whatever the single player was
                // showing.
                holder.getView(com.dalvitor.app.R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String prefix = bean.getSid().substring(0, 3);
                        String purl = url1 + prefix + "/" + bean.getSid() + ".mp4";
                        mJzVideoPlayer.setUp(purl,
                                bean.getTitle());
                        mJzVideoPlayer.startVideoAfterPreloading();

                    }
                });

            }
        };

        // Data is handed to the adapter before it is attached, and the final notify forces a full
        // rebind.
        mYmqListAdapter.updateData(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mYmqListAdapter);
        mYmqListAdapter.notifyDataSetChanged();
    }
}
