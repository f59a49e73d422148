/*
 * Runs a search each time the button is tapped. An empty query is refused with a toast. Otherwise
 * one POST asks the course server for a fixed block of courses, the reply is filtered here by
 * course name, and setAdapter installs a new adapter holding the matches. Each search replaces the
 * whole list, while an error status, an empty body or a network failure leaves the earlier list as
 * it was.
 */
package com.dalvitor.app.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalvitor.app.R;
import com.dalvitor.app.adapter.PSListAdapter;
import com.dalvitor.app.data.PSlistBean;
import com.dalvitor.app.data.PsListInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.common.base.BaseActivity;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Finds courses by name: asks the course server for all 1051 courses and lists those whose name
 * contains the text typed. Tapping a row plays that course.
 */
public class SearchActivity extends BaseActivity {

    private EditText et_search;
    private RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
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
        et_search = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leading and trailing spaces are trimmed, so a query of only spaces counts as
                // empty.
                search(et_search.getText().toString().trim());
            }
        });
    }

    @Override
    public void initData() {
    }

    private void search(final String text) {
        // No request is sent for an empty query, so the list keeps whatever it showed.
        if (text.isEmpty()) {
            Toast.makeText(this, "请输入课程名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // The query text is not sent: the server is asked for up to 1051 courses from position 0,
        // and the name filter runs below.
        PsListInfo psListInfo = new PsListInfo();
        psListInfo.setType("ALL");
        psListInfo.setClassify("SALON");
        psListInfo.setStart("0");
        psListInfo.setCount("1051");
        psListInfo.setCid("005");
        // The body is the Gson JSON of psListInfo, where every field is a string, e.g. "start":"0"
        // and "count":"1051".
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(psListInfo));
        // A new client is built from the current Constant.PS_URL on every search, so a changed URL
        // applies from the next tap. No converter is added, so the reply arrives as a raw
        // ResponseBody.
        APi api = new Retrofit.Builder().baseUrl(Constant.PS_URL).build().create(APi.class);
        api.getPS_List(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for a non-2xx status, so an error reply returns here
                // and the old adapter stays.
                if (response.body() == null) {
                    return;
                }
                try {
                    List<PSlistBean.CourseListBean> found = new ArrayList<>();
                    // The body is read once as a string and parsed into PSlistBean. The match is a
                    // case-sensitive substring test, so "105" also matches a name containing
                    // "1050".
                    for (PSlistBean.CourseListBean bean : new Gson().fromJson(response.body().string(), PSlistBean.class).getCourseList()) {
                        if (bean.getCoursename().contains(text)) {
                            found.add(bean);
                        }
                    }
                    setAdapter(found);
                } catch (IOException e) {
                    // A read failure is only logged, and no adapter is set.
                    Log.e("search", e.toString());
                }
            }

            // Network failures are ignored, leaving the list unchanged.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * A new adapter is built for each search. onBindView reads the same list that updateData
     * receives, so the row count and the row contents stay in step.
     */
    private void setAdapter(final List<PSlistBean.CourseListBean> list) {
        PSListAdapter adapter = new PSListAdapter(this) {
            @Override
            public void onBindView(BaseRecyclerHolder holder, int position) {
                final PSlistBean.CourseListBean bean = list.get(position);
                ((TextView) holder.getView(R.id.tv_title)).setText(bean.getCoursename());
                // Every row shows the app logo rather than a picture of its own.
                Glide.with(SearchActivity.this).load(R.mipmap.logo).into((ImageView) holder.getView(R.id.iv_image));
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a row opens the player with the course id as text.
                        VideoDetailsActivity3.launch(SearchActivity.this, bean.getCourseid() + "");
                    }
                });
            }
        };
        adapter.updateData(list);
        mRecyclerView.setAdapter(adapter);
    }
}
