package com.dalvitor.app.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The course server's interface, at Constant.PS_URL.
 */
public interface APi {

    /**
     * body is the JSON of a PsListInfo; the reply is the JSON of a PSlistBean.
     */
    @POST("getPS_List")
    Call<ResponseBody> getPS_List(@Body RequestBody body);
}
