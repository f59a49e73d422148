/*
 * Lists entries fetched from a remote service, one range at a time, picked through a scrollable
 * row of tabs; tapping an entry opens VideoDetailsActivity3 with that entry's id. initView fills
 * TopList with eleven range labels, builds tabs from them and loads the first range. Selecting a
 * tab maps its label to a start offset, requests that range and sets pageNum for the row numbers.
 * Each response is parsed into PSlistBean and bound through setAdapter, which rebuilds the adapter
 * on the right-hand list. Pull-to-refresh and load-more only close their indicators and fetch
 * nothing.
 */
package com.dalvitor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dalvitor.app.R;
import com.dalvitor.app.activity.ResourceDetailActivity;
import com.dalvitor.app.activity.SearchActivity;
import com.dalvitor.app.activity.VideoDetailsActivity3;
import com.dalvitor.app.adapter.PSListAdapter;
import com.dalvitor.app.data.PSlistBean;
import com.dalvitor.app.data.PsListInfo;
import com.dalvitor.app.net.APi;
import com.dalvitor.app.net.Constant;
import com.dalvitor.common.base.BaseFragment;
import com.dalvitor.common.base.BaseRecyclerHolder;
import com.dalvitor.common.bean.LeftListBean;
import com.dalvitor.common.bean.PPT_Rmjc_bean;
import com.dalvitor.common.view.RoundCornerImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CourseFragment_03 extends BaseFragment {
    /**
     * Set in onCreateView; initView finds every view through it, so onCreateView must have run
     * first.
     */
    private View rootView;
    private SmartRefreshLayout mRefreshLayout;
    TabLayout mTabLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frgment_course_jc, null, true);
        return rootView;
    }

    @Override
    public void initView() {
        CommonTitleBar mTitleBar = rootView.findViewById(org.devio.hi.ui.R.id.titleBar);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mTabLayout = rootView.findViewById(R.id.tablayout);

        mTabLayout.setVisibility(View.VISIBLE);

        mRecyclerView_right = rootView.findViewById(R.id.mRecyclerView_right);

        // The label text is the only key onTabSelected matches on, so a label changed here must be
        // changed there too. Only the first entry is created with true.
        TopList.add(new LeftListBean("仙女壁纸精选001-100", "SALON", true));
        TopList.add(new LeftListBean("仙女壁纸精选101-200", "SALON", false));
        TopList.add(new LeftListBean("仙女壁纸精选201-300", "SALON", false));
        TopList.add(new LeftListBean("仙女壁纸精选301-400", "SALON", false));
        TopList.add(new LeftListBean("仙女壁纸精选401-500", "SALON", false));
        TopList.add(new LeftListBean("仙女壁纸精选501-600", "SALON", false));
        TopList.add(new LeftListBean("仙女壁纸精选601-700", "SALON", false));
        TopList.add(new LeftListBean("仙女壁纸精选701-800", "SALON", false));
        TopList.add(new LeftListBean("仙女壁纸精选801-900", "SALON", false));
        TopList.add(new LeftListBean("仙女壁纸精选901-1000", "SALON", false));
        TopList.add(new LeftListBean("仙女壁纸精选1001-1051", "SALON", false));
        // The search row opens SearchActivity with no extras.
        rootView.findViewById(R.id.ll_sousuo)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        startActivity(intent);
                    }
                });
        // The tab listener is attached only after the tabs are added, so the automatic selection
        // of the first tab does not reach it. That is why the first range is loaded explicitly
        // here, with pageNum still at its default of 0.
        initTopList();
        initRVList("0", "100");
    }

    /**
     * Builds a new Retrofit client on each call, with Constant.PS_URL as base and no converter, so
     * the reply is read as a raw ResponseBody. Only the start offset changes between requests; the
     * type, classify, count of "100" and cid are fixed.
     */
    private void initRVList(String start,String count) {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.PS_URL)
                .build();

        APi api = retrofit.create(APi.class);
        PsListInfo psListInfo = new PsListInfo();
        psListInfo.setType("ALL");
        psListInfo.setClassify("SALON");
        psListInfo.setStart(start);
        psListInfo.setCount("100");
        psListInfo.setCid("005");
        // The body is the Gson JSON of psListInfo, sent with a JSON media type.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(psListInfo));
        // The request runs asynchronously. On Android, Retrofit delivers these callbacks on the
        // main thread, so views can be touched here.
        api.getPS_List(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are closed before the body is checked, so they stop even when
                // the reply is empty or cannot be read.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (response != null && response.body() != null) {
                    try {
                        // The body can be read only once. If reading fails, the error is logged
                        // and the list already shown stays as it is.
                        String str = response.body().string();
                        Log.e("jsonlly2", str);
                        PSlistBean psListBean = new Gson().fromJson(str, PSlistBean.class);
                        List<PSlistBean.CourseListBean> list = psListBean.getCourseList();
                        // Each reply builds a new adapter, so when tabs change quickly, whichever
                        // reply arrives last is the list shown.
                        setAdapter(list);
                        mRefreshLayout.finishRefresh();
                    } catch (IOException e) {
                        Log.e("jsonlly2", e.toString());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Passing false ends the indicators in their failed state.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public int getLayoutId() {
        return R.layout.frgment_template;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        // A pull only closes the refresh indicator after 500 ms; the list is not reloaded. The
        // Handler is created on the main thread, so the delayed close runs there.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.finishRefresh();
                    }
                }, 500);
            }
        });
        // Load-more closes at once without requesting the next range.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Tab labels in display order; each tab's tag is its index in this list.
     */
    private ArrayList<LeftListBean> TopList = new ArrayList<LeftListBean>();
    private RecyclerView mRecyclerView_left, mRecyclerView_right;
    private String search = "";
    private ArrayList<LeftListBean> mList_left = new ArrayList<>();
    private ArrayList mList_right = new ArrayList();
    private int page = 1;

    PSListAdapter mPSListAdapter;
    String mType = "";


ArrayList<PPT_Rmjc_bean.DataBean.SearchListsBean> mData = new ArrayList<>();
/**
 * Each call replaces the adapter and the layout manager on mRecyclerView_right, and the anonymous
 * adapter binds rows from the captured list.
 */
private void setAdapter(final List<PSlistBean.CourseListBean> list) {

    mPSListAdapter = new PSListAdapter(getActivity()) {

        @Override
        public void onBindView(BaseRecyclerHolder holder, int position) {

            final PSlistBean.CourseListBean bean = list.get(position);

            TextView tv_title = ((TextView) holder.getView(R.id.tv_title));
            TextView tv_page = ((TextView) holder.getView(R.id.tv_page));
            RoundCornerImageView iv_image = ((RoundCornerImageView) holder.getView(R.id.iv_image));

            // The row number is position + 1 + pageNum. For example, after choosing "101-200",
            // pageNum is 100, so position 4 shows 105. pageNum is set right after initRVList, but
            // the reply arrives later, so the new offset is already in place when these rows bind.
            // The total of 1051 is fixed text.
            tv_page.setText("仙女壁纸精选第（"+(position+1 +pageNum)+"/1051）集");
            tv_title.setText(bean.getCoursename());
            // Every row shows the app logo; no per-item image is loaded.
            Glide.with(getActivity()).load(R.mipmap.logo)
                    .into(iv_image);


            holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Appending "" turns the course id into a string whatever its type.
                    // VideoDetailsActivity3 then builds the address from its first three
                    // characters.
                    VideoDetailsActivity3.launch(getActivity(), bean.getCourseid()+"");
                }
            });

        }
    };

    mPSListAdapter.updateData(list);
    mRecyclerView_right.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView_right.setAdapter(mPSListAdapter);

    mPSListAdapter.notifyDataSetChanged();
}

    /**
     * Returns true only when there is an active network and it reports connected. getActivity must
     * not be null, so the fragment must be attached.
     */
    private boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Hands the given JSON string unchanged to ResourceDetailActivity under the "json" key.
     */
    public void startAct(String json) {
        Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
        intent.putExtra("json", json);
        startActivity(intent);
    }

    /**
     * 顶部列表
     */
    private void initTopList() {
        // One tab per TopList entry, in list order, with the index as the tag and the label as the
        // text.
        for (int i = 0; i < TopList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();

            tab.setTag(i);
            tab.setText(TopList.get(i).getTitle());
            mTabLayout.addTab(tab);
        }
        // A zero-height indicator hides the underline, and scrollable mode lets the eleven labels
        // extend past the screen width.
        mTabLayout.setSelectedTabIndicatorHeight(0);

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The match is on the exact label text, and the labels are distinct, so at most
                // one branch runs. For example, "301-400" requests start "300" and sets pageNum to
                // 300.
                String text = tab.getText().toString();
                //选择
                if (text.equals("仙女壁纸精选001-100")) {
                    initRVList("0", "100");
                    pageNum = 0;
                }
                if (text.equals("仙女壁纸精选101-200")) {
                    initRVList("100", "200");
                    pageNum = 100;
                }
                if (text.equals("仙女壁纸精选201-300")) {
                    initRVList("200", "300");
                    pageNum = 200;
                }
                if (text.equals("仙女壁纸精选301-400")) {
                    initRVList("300", "300");
                    pageNum = 300;
                }
                if (text.equals("仙女壁纸精选401-500")) {
                    initRVList("400", "300");
                    pageNum = 400;
                }
                if (text.equals("仙女壁纸精选501-600")) {
                    initRVList("500", "300");
                    pageNum = 500;
                }
                if (text.equals("仙女壁纸精选601-700")) {
                    initRVList("600", "300");
                    pageNum = 600;
                }
                if (text.equals("仙女壁纸精选701-800")) {
                    initRVList("700", "300");
                    pageNum = 700;
                }
                if (text.equals("仙女壁纸精选801-900")) {
                    initRVList("800", "300");
                    pageNum = 800;
                }
                if (text.equals("仙女壁纸精选901-1000")) {
                    initRVList("900", "300");
                    pageNum = 900;
                }
                if (text.equals("仙女壁纸精选1001-1051")) {
                    initRVList("1000", "300");
                    pageNum = 1000;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does not reload its range.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Offset added to each row's displayed number. It starts at 0 to match the first tab, which
     * initView loads.
     */
    int pageNum = 0;
}
