/*
 * Hosts a web article editor in a WebView and reacts to where its page navigates. The page loads
 * with the stored userID, the article url and an optional id. The finish button calls a page
 * script to save, and the page answers by navigating to one of three marker URLs that
 * shouldOverrideUrlLoading intercepts. These markers mean saved (carrying an id and title, which
 * opens a title dialog), return result_url to the caller, or save failed. From the dialog, submit
 * sends the title to Editor/update, and skip just leaves. Image picks from the page go through
 * MyWebChromeClient, which holds one pending callback in mUploadMessage until onActivityResult
 * completes and clears it.
 */
package com.galnovik.kangmeistyle.selfhelp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovik.kangmeistyle.R;
import com.galnovik.kangmeistyle.base.BaseActivity;
import com.galnovik.kangmeistyle.utils.ConstantInfo;
import com.galnovik.kangmeistyle.view.MyEditDialog;
import com.galnovik.toolkit.json.BaseJsonModel;
import com.galnovik.toolkit.net.control.BaseNetControl;
import com.galnovik.toolkit.net.control.OnNetCallback;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 文件名： CompileToolActivity.java<br>
 *
 * 功能： 编辑器Activity<br>
 *
 */
public class CompileToolActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the image chooser, and the only code onActivityResult handles.
     */
    public final static int FILECHOOSER_RESULTCODE = 1; //上传图片请求

    private WebView webView; //编辑器web
    private String url; //文章链接
    private String id; //文章id
    private String title; //文章标题
    private EditText et_title; //文章标题
    /**
     * Parsed from the save-success URL and later sent as id to Editor/update.
     */
    private String web_id; //保存编辑信息后的内容id
    /**
     * Compared with ConstantInfo.IS_SELFHELPCOMPILEARTICLEACTIVITY to choose where skip leads. It
     * is 0 when the extra is missing.
     */
    private int last_activity; //上个activity
    private TextView tv_hint; //提示信息

    /**
     * Sent as the k parameter to User/msg to fetch the hint text shown above the editor.
     */
    private static String Url_hint = "editor_edit_notice"; //提示信息的键

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultResource(); //默认头部
        setContentViewLoadingAuto(R.layout.activity_compile_tool); //加载视图

        // Read before initView, because aboutWeb encodes it into the editor's load URL.
        url = getIntent().getStringExtra("url"); //文章链接
        Log.e("url", "url = " + url);
        last_activity = getIntent().getIntExtra("last_activity", 0); //上个activity
        id = getIntent().getStringExtra("id");
        initView();
    }

    /**
     * <p>@Title: initView</p>
     * <p>@Description: 初始化UI</p>
     */
    private void initView(){
        // getPhoneAndroidSDK returns 0 when parsing fails, and in that case hardware acceleration
        // is not requested.
        if(getPhoneAndroidSDK() >= 14){ //4.0以上适配
            //开启硬件加速
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        findViewById(R.id.tv_compile_tool_back).setOnClickListener(this);
        findViewById(R.id.tv_compile_tool_finish).setOnClickListener(this);
        tv_hint = (TextView) findViewById(R.id.tv_compile_tool_hint);

        //编辑器
        webView = (WebView) findViewById(R.id.web_compile_tool);
        // The loading view stays until onPageFinished hides it or onReceivedError switches to the
        // empty view.
        loadingHelp.showLoading();
        aboutWeb(webView);
        getHintInfo();
    }

    /**
     * <p>@Title: getPhoneAndroidSDK</p>
     * <p>@Description: 获得手机系统SDK版本</p>
     * @return SDK版本,解析失败时为0
     */
    public static int getPhoneAndroidSDK() {
        // Build.VERSION.SDK is the string form of the level. A parse failure leaves 0.
        int version = 0;
        try {
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_compile_tool_back: //返回
                finish();
                break;
            case R.id.tv_compile_tool_finish: //保存
                // The script call makes the page save. The dialog shown here is dismissed later,
                // when the page navigates to the success or failure marker.
                loadingDialogOhter.showDialog("正在保存中...");
                webView.loadUrl("javascript:subques_my();");
                break;
        }
    }

    /**
     * <p>Title: aboutWeb</p>
     * <p>Description:  处理editor</p>
     * @param webView webview
     */
    @SuppressLint({ "JavascriptInterface", "NewApi", "SetJavaScriptEnabled" })
    private void aboutWeb(final WebView webView) {
        WebSettings webSet = webView.getSettings();  //取得WebView的属性管理器

        //基本属性设置
        webSet.setJavaScriptEnabled(true);  //设置当前的网页可执行Javascript
        webSet.setJavaScriptCanOpenWindowsAutomatically(true); //js可打开窗口
        webSet.setBuiltInZoomControls(true); //设置Zoom
        webSet.setDisplayZoomControls(false); //不显示控制按钮
        webSet.setSupportZoom(true); //是否可以缩放
        webSet.setDomStorageEnabled(true);//设置适应HTML5的一些方法
        webSet.setDatabaseEnabled(true);
        webSet.setAllowFileAccess(true);  //是否允许访问SDCARD或file
        webSet.setLoadWithOverviewMode(true);//设置子页面内容缩放到屏幕宽度
        webSet.setUseWideViewPort(true);  //设置显示内容大小

        webSet.setLoadsImagesAutomatically(true);  //设置是否加载进来图片,true为所有的图片都会加载.为false都不加载
        webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //排版适应屏幕
        webSet.setLoadWithOverviewMode(true); //设置子页面内容缩放到屏幕宽度
        // uid falls back to 0 when no userID is stored. url is form-encoded, so its own & and =
        // characters cannot break the outer query. When id is present, it sits between uid and
        // url.
        String loadUrl = "https://test.editor-host.example/kmws/api.php/editor/edit?uid="+ sp.getInt("userID", 0) +"&url=" + URLEncoder.encode(url);
        if(!TextUtils.isEmpty(id)) loadUrl = "https://test.editor-host.example/kmws/api.php/editor/edit?uid="+ sp.getInt("userID", 0) +"&id="+ id +"&url=" + URLEncoder.encode(url);
        webView.loadUrl(loadUrl);

        //设置webview自身处理url而不是第三方浏览器处理
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, not only the first load.
                loadingHelp.setGone();
            };
            @Override
            public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
                // Only 404 and 500 to 505 get a specific toast, but every error switches to the
                // empty view.
                if(errorCode == 404){
                    showShortToast("未找到网页");
                }else if(errorCode == 500 || errorCode == 501 || errorCode == 502
                        || errorCode == 503 || errorCode == 504 || errorCode == 505){
                    showShortToast("服务器异常");
                }
                loadingHelp.showEmpty();
                super.onReceivedError(view, errorCode, description, failingUrl);
            };
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                //HTTP状态码只从这里传来
                if(request.isForMainFrame()) onReceivedError(view, errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), request.getUrl().toString());
            };

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("shouldOverrideUrlLoading", "shouldOverrideUrlLoading");
                Log.e("url", url);
                // Trace: for a URL ending in ?id=12&t=Hello, splitting on = gives three parts.
                // title becomes the decoded "Hello", and the middle part "12&t" splits on & to
                // give web_id "12". With only two parts, web_id is taken the same way and title
                // stays unchanged. A title containing = gives more parts, and nothing is parsed.
                if(url.contains("http://www.baidu.com/?id")){ //保存成功的url 跳转
                    Log.e("url", url);
                    if(url.contains("=")){
                        String[] oneSplit = url.split("=");
                        if(oneSplit.length == 3){
                            title = oneSplit[2];
                            title = URLDecoder.decode(title);
                            if(oneSplit[1].contains("&")){
                                String[] twoSplit = oneSplit[1].split("&");
                                if(twoSplit.length == 2) web_id = twoSplit[0];
                            }
                        }else if(oneSplit.length == 2){
                            String[] otherSplit = oneSplit[1].split("&");
                            if(otherSplit.length == 2) web_id = otherSplit[0];
                        }
                    }
                    // Left (submit) checks the typed title and calls Editor/update. Right (skip)
                    // leaves without changing the title.
                    MyEditDialog editDialog = new MyEditDialog(CompileToolActivity.this){
                        @Override
                        public void leftListener() {
                            setLeftListener();
                        }

                        @Override
                        public void RightListener() {
                            // When opened from the self-help compile screen, skip opens
                            // MyPublishActivity. Otherwise GetLastActivity().finish() is called
                            // twice before this activity finishes.
                            if(last_activity == ConstantInfo.IS_SELFHELPCOMPILEARTICLEACTIVITY){
                                startActivity(new Intent(CompileToolActivity.this, MyPublishActivity.class));
                            }else{
                                GetLastActivity().finish();
                                GetLastActivity().finish();
                            }
                            finish();
                        }
                    };
                    editDialog.setLeft("提交");
                    editDialog.setRight("跳过");
                    editDialog.setTitle(title);
                    editDialog.setTitleHint("请输入标题");
                    // Kept so setLeftListener can read the title the user typed after the dialog
                    // is shown.
                    et_title = editDialog.getEditText();
                    // Closes the saving progress dialog that onClick opened.
                    loadingDialogOhter.dismiss();
                    editDialog.show();

                }else if(url.contains("http://123.com")){ //针对返回头布局 传图片url等数据
                    Intent intent = new Intent();
                    // This is the field url the activity was started with, not the intercepted
                    // URL, which shadows it as a parameter.
                    intent.putExtra("result_url", CompileToolActivity.this.url);
                    //设置返回数据
                    CompileToolActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }else if(url.contains("http://www.qq.com")){ //保存文章失败
                    loadingDialogOhter.dismiss();
                    showShortToast("保存失败");
                }else{
                    // Any other URL falls back to the default, so the WebView loads it itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // Returning true means the marker URLs are never actually loaded.
                return true;
            }

        });

        //设置Web视图 webClient 处理各通知 请求事件
        webView.setWebChromeClient(new MyWebChromeClient());

        //设置返回网页 不退出编辑器
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key first walks back through web history. Only when there is none does
                // the key reach the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();   //后退
                    return true;    //已处理
                }
                return false;
            }
        });
    }

    /**
     * <p>@Title: setLeftListener</p>
     * <p>@Description: 弹框提交监听</p>
     */
    private void setLeftListener(){
        // Overwrites the title parsed from the URL with the typed one. An empty title blocks the
        // request.
        title = et_title.getText().toString().trim();
        if(TextUtils.isEmpty(title)){
            showShortToast("请输入文章标题");
        }else{
            changeTitle();
        }
    }

    /**
     * <p>@Title: changeTitle</p>
     * <p>@Description: 改变文章标题</p>
     */
    private void changeTitle(){
        //判断网络
        if(!IsNetWorkEnable(CompileToolActivity.this)){
            showShortToast("当前没有网络,请检查网络连接");
        }else{
            loadingDialogOhter.showDialog("正在修改标题");
            BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<>();
            baseNetControl.setAction("Editor/update");

            ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<>();
            hashMap.put("uid", sp.getInt("userID", 0)+"");
            // uid is always sent, while id and title are sent only when non-empty.
            if(!TextUtils.isEmpty(web_id)) hashMap.put("id", web_id);
            if(!TextUtils.isEmpty(title)) hashMap.put("title", title);
            baseNetControl.putParams(hashMap);

            baseNetControl.doGetRequest(new OnNetCallback<BaseJsonModel>() {

                @Override
                public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {
                    loadingDialogOhter.dissmisDialog();
                    if(data.status == 1){ //成功返回
                        // On success this opens MyPublishActivity and finishes both
                        // GetTopActivity() and this screen. An error status leaves the dialog open
                        // for another try.
                        startActivity(new Intent(CompileToolActivity.this, MyPublishActivity.class));
                        GetTopActivity().finish();
                        finish();
                    }else{ //错误
                        showShortToast(data.info);
                    }
                }

                @Override
                public void onFailed(Throwable t, int errorNo, String strMsg,
                                     ConcurrentHashMap<String, String> urlParams) {
                    loadingDialogOhter.dissmisDialog();
                    showShortToast("当前没有网络,请检查网络连接");
                }
            }, BaseJsonModel.class);
        }
    }

    /**
     * <p>@Title: getHintInfo</p>
     * <p>@Description: 得到提示信息</p>
     */
    private void getHintInfo(){
        // Runs with no network check. Failures are ignored, so the hint keeps its layout text.
        BaseNetControl<BaseJsonModel> baseNetControl = new BaseNetControl<>();
        baseNetControl.setAction("User/msg");

        ConcurrentHashMap<String, String> hashMap = new ConcurrentHashMap<>();
        hashMap.put("k", Url_hint);
        baseNetControl.putParams(hashMap);

        baseNetControl.doGetRequest(new OnNetCallback<BaseJsonModel>() {

            @Override
            public void onSuccess(BaseJsonModel data, ConcurrentHashMap<String, String> urlParams) {
                // The hint is replaced only when status is 1 and info is non-empty.
                if(data.status == 1 && !TextUtils.isEmpty(data.info)) tv_hint.setText(data.info);
            }

            @Override
            public void onFailed(Throwable t, int errorNo,
                                 String strMsg, ConcurrentHashMap<String, String> urlParams) {

            }
        }, BaseJsonModel.class);
    }

    /**
     * Holds the single pending upload callback. While it is non-null, new chooser requests are
     * ignored, and onActivityResult clears it.
     */
    ValueCallback<Uri> mUploadMessage; //上传图片数据需要
    //选择图片上传
    public class MyWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (mUploadMessage == null) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                CompileToolActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        //5.0以上调用这个
        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Adapts the array callback: a picked Uri arrives as a one-element array, and a cancel
            // arrives as null.
            openFileChooser(new ValueCallback<Uri>() {
                @Override
                public void onReceiveValue(Uri value) {
                    filePathCallback.onReceiveValue(value == null ? null : new Uri[]{value});
                }
            });
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            // A cancel or missing data yields null, which still completes the callback. Clearing
            // it afterwards lets the next chooser open.
            Uri result=data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @Override
    public void onReload() {

    }

    @Override
    public void helpTitleRight() {

    }

    @Override
    protected void onPause() {
        // Pause and resume are forwarded so the WebView pauses and resumes with the activity.
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
