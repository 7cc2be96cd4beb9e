/*
 * Builds a tester for API calls from a JSON list of API definitions fetched at startup. getApiJson
 * downloads and parses the list on OkHttp's background thread and hands the entries to the list
 * adapter on the UI thread. Each row is a button labelled with the entry's method. Tapping it
 * sends that method and its params through Home.i().test along with the entry's clazz, and the
 * responses are not shown.
 */
package com.norbevel.wonder.index.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevel.wonder.R;
import com.norbevel.wonder.base.activity.BaseActivity;
import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.bean.ApiRequest;
import com.norbevel.wonder.base.bean.ApiResp;
import com.norbevel.wonder.base.utils.JsonUtil;
import com.norbevel.wonder.base.utils.LogUtil;
import com.norbevel.wonder.base.widget.adapter.BaseAdapterHelper;
import com.norbevel.wonder.base.widget.adapter.QuickAdapter;
import com.norbevel.wonder.index.home.Home;
import com.norbevel.wonder.index.home.bean.TestBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TestActivity extends BaseActivity {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.testBtn)
    LinearLayout testBtn;

    private QuickAdapter<TestBean.TestApiBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);
        ButterKnife.bind(this);
        initView();
        // initView must run first so that mAdapter exists before the download callback adds to it.
        getApiJson();
    }

    public void initView() {
        mAdapter = new QuickAdapter<TestBean.TestApiBean>(getContext(), R.layout.test_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final TestBean.TestApiBean item) {
                helper.setText(R.id.testBtn, item.method);
                helper.setOnClickListener(R.id.testBtn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        parseApi(item);
                    }
                });
            }
        };
        listView.setAdapter(mAdapter);
    }

    public void getApiJson() {
        // A new OkHttpClient is created on each call of this method.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("http://api.example/Api/apis.json")
                .build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("getApiJson failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory; CRLF pairs are then removed and the
                // text trimmed before JSON parsing.
                String apiJson = response.body().string().replace("\r\n", "").trim();
                final TestBean bean = JsonUtil.toObject(apiJson, TestBean.class);
                // OkHttp runs this callback off the main thread, so the adapter update is posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.addAll(bean.apis);
                    }
                });
            }
        });
    }

    public void parseApi(TestBean.TestApiBean api) {
        // The request is built from the tapped entry by copying its method and params onto it.
        ApiRequest request = new ApiRequest("");
        request.method = api.method;
        request.params = api.params;
        Home.i().test(api.clazz, request, new ApiCall<ApiResp>() {
            @Override
            public void onSuccess(ApiResp response) {

            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

}
