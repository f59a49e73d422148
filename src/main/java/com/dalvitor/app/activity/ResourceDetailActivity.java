/*
 * Decodes the course sent in the intent and shows its name with the app logo as picture. Tapping
 * the item opens the player for that course's id, and the title bar's back button closes the
 * screen.
 */
package com.dalvitor.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalvitor.app.R;
import com.dalvitor.app.data.PSlistBean;
import com.dalvitor.common.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Shows one course, handed in as the JSON of a PSlistBean.CourseListBean under "json". Tapping it
 * plays the course.
 */
public class ResourceDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_resource_detail;
    }

    @Override
    public void initView() {
        CommonTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The "json" extra must be present: for a null string Gson gives null, and getCoursename
        // on the next line would then throw.
        final PSlistBean.CourseListBean bean = new Gson().fromJson(getIntent().getStringExtra("json"),
                PSlistBean.CourseListBean.class);
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getCoursename());
        Glide.with(this).load(R.mipmap.logo).into((ImageView) findViewById(R.id.iv_image));
        findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The int id becomes text by concatenation, e.g. 1005 becomes "1005", which the
                // player screen receives as its id.
                VideoDetailsActivity3.launch(ResourceDetailActivity.this, bean.getCourseid() + "");
            }
        });
    }

    @Override
    public void initData() {
    }
}
