/*
 * An Activity that shows either a remote page from linkUrl or an HTML string in a WebView, and
 * exposes itself to the page as a JavaScript bridge named "Android". The static start helpers put
 * extras into an Intent, and onCreate then runs initView (reads the extras, configures the
 * WebView) and loadContent (installs the clients, loads the page). Bridge calls arrive on a
 * WebView background thread and ask for native work such as scanning, image upload, saving an
 * image or storing settings, so UI work is posted with runOnUiThread. Results come back through
 * onActivityResult, keyed by request code, and reach the page by evaluateJavascript, by
 * "javascript:" URLs, or through the pending file-chooser callbacks uploadMessage and
 * uploadMessageAboveL, each of which must be answered once and then set to null.
 */
package com.sytalix.axd.common.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.sytalix.axd.R;
import com.sytalix.axd.common.model.EventMessage;
import com.sytalix.axd.tabmain.apply.model.CustomDataBean;
import com.sytalix.axd.tabmain.terminalbind.CustomTerminalScanActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.sytalix.axd.common.api.ProgressSubscriber;
import com.sytalix.axd.common.api.RequestClient;
import app.core.ActionNames;
import app.util.ConfirmDialog;
import app.util.GlideEngine;
import app.util.HtmlUtils;
import app.util.ImageCompressEngine;
import app.util.MoneyUtils;
import app.dialog.customer.SignDialog;
import app.engine.MeSandboxFileEngine;
import app.view.popup.PhotoPopupWindow;
import app.dialog.customer.LoadingDialog;
import com.sytalix.axd.common.util.Preferences;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on MyBaseActivity for mActivity, showToast and setTitleText. Request codes used here: 1
 * camera capture, 3 video capture, 4 system image chooser, 1001 QR scanner, plus
 * REQUEST_TAKE_PHOTO and REQUEST_PICK_PHOTO for the PictureSelector flows.
 */
public class MyCommonWebPageActivity extends MyBaseActivity {

    private static final String TAG = MyCommonWebPageActivity.class.getSimpleName();
    /**
     * Extra keys shared by the static start helpers and initView; a key written by a helper must
     * match the one initView reads.
     */
    public static final String EXTRA_NAME = "name"; //名称
    public static final String EXTRA_CONTENT_TYPE = "Content_Type"; //类型
    public static final String EXTRA_ID = "id"; //id
    public static final String EXTRA_CONTENT = "content"; //内容
    public static final String EXTRA_LINK_URL = "linkUrl"; //链接
    public static final String EXTRA_IS_SHARE = "isShare";
    public static final String EXTRA_IS_PAY = "isPay";
    private WebView webView;
    private TextView contentTextView;
    private int contentType;
   private String pageName;
   private String contentId;
    private String content;
    private String linkUrl;
    private boolean isShare;
    private boolean isPay;
    private LoadingDialog loadingDialog;
    private ImageView backView;
    // for small version use file chooser
    private ValueCallback<Uri> uploadMessage = null;
    // For Android  >= 5.0 use large file chooser
    private ValueCallback<Uri[]> uploadMessageAboveL = null;
    private RelativeLayout actionBarLayout;
    private TextView titleView;
    private ImageView closeView;
    /**
     * Bottom popup shown by the KLImgUpload bridge action; its buttons go through itemsOnClick to
     * onPickerItemClick.
     */
    private PhotoPopupWindow picPopupWindow;
    private String availableCardUrl;
    /**
     * Set just before a camera Intent with EXTRA_OUTPUT is started; onActivityResult reads it for
     * request codes 1 and 3 when the result Intent carries no data Uri.
     */
    private String cameraPhotoPath;
   /**
    * Taken from the "type" field of every bridge call and sent back to the page with the next scan
    * result, so a later bridge call overwrites it.
    */
   private String scanType;
    private boolean whiteActionBar;
    private LinearLayout contentLayout;
    /**
     * Set by the KLImgUpload action. uploadCode is later parsed as an int for the upload call, and
     * picCode is added to the upload response sent back to the page.
     */
    private String picCode = "", uploadCode = "";
    private final static int REQUEST_TAKE_PHOTO = 10010;
    private final static int REQUEST_PICK_PHOTO = 10011;
    /**
     * Decides whether dismissing the picker dialog answers the pending file callbacks with null.
     * The photo, album and video buttons set it to false so the callback stays open for
     * onActivityResult; the cancel button sets it to true.
     */
    private Boolean recoveryWhenDismiss = true;
    /**
     * Filled by the picker dialog's confirm handlers just before pickImage, which requests exactly
     * these permissions.
     */
    private List<String> permissionList = new ArrayList<>();
    /**
     * Volatile because onPageStarted writes it on the UI thread while Action reads it on the
     * bridge thread.
     */
    private volatile String pageUrl; // the page the WebView shows now, set as it starts

    /**
     * Called from Action on the bridge thread. It stores the two codes, then asks for storage and
     * camera permissions and shows the photo popup. A missing key leaves the code null; a null
     * uploadCode makes Integer.parseInt in handleSelectedPath throw NumberFormatException.
     */
    private void handleImageUpload(String json) {
        picCode = JSON.parseObject(json).getString("picCode");
        uploadCode = JSON.parseObject(json).getString("uploadCode");
        // The permission request and the popup touch views, so they must run on the UI thread
        // rather than the bridge thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PermissionX.init(MyCommonWebPageActivity.this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                            @Override
                            public void onExplainReason(ExplainScope rationale, List<String> permissions, boolean never) {
                                rationale.showRequestReasonDialog(permissions, "需要您同意以下权限才能正常使用", "确定", "取消");
                            }
                        }
                ).onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope deniedDialog, List<String> deniedList) {
                        deniedDialog.showForwardToSettingsDialog(deniedList, "我们需要获取存储权限，用于图片选择；" + "否则，你将无法正常使用本应用该功能\n" + "设置路径：设置->应用->" + getResources().getString(R.string.app_name) + "->权限", "确定", "取消");
                    }

                }).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            // Guards against showing the popup twice when the page sends
                            // KLImgUpload again while it is still open.
                            if (!picPopupWindow.isShowing())
                                picPopupWindow.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
                        } else {
                            showToast("请先同意权限请求方可操作");
                        }
                    }
                });
            }
        });
    }


    /**
     * 启动WebView
     */
    public static void startWithContentType(Context context, int contentType) {
        // Only the content type is passed; with no link and no content, loadContent loads nothing.
        Intent intent = new Intent(context, MyCommonWebPageActivity.class);
        intent.putExtra(EXTRA_CONTENT_TYPE, contentType);
        context.startActivity(intent);
    }

    /**
     * 启动WebView
     */
    public static void startWithNameAndContent(Context context, String name, String content) {
        Intent intent = new Intent(context, MyCommonWebPageActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_CONTENT, content);
        context.startActivity(intent);
    }

    /**
     * 启动WebView
     */
    public static void startWithLink(Context context, String name, String content) {
        // Passes false for whiteActionBar, so the native action bar stays visible.
        startWithLinkAndActionBar(context, name, content, false);
    }

    public static void startWithLinkAndActionBar(Context context, String name, String content, boolean whiteActionBar) {
        Intent intent = new Intent(context, MyCommonWebPageActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_LINK_URL, content);
        // Plain key rather than a constant; initView reads the same literal.
        intent.putExtra("whiteActionBar", whiteActionBar);
        context.startActivity(intent);
    }

    /**
     * Marks the page as a payment page; the worldBrandType argument is stored under the
     * "availableCardUrl" key.
     */
    public static void startPay(Context context, String name, String link, String worldBrandType) {
        Intent intent = new Intent(context, MyCommonWebPageActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_LINK_URL, link);
        intent.putExtra(EXTRA_IS_PAY, true);
        intent.putExtra("availableCardUrl", worldBrandType);
        context.startActivity(intent);
    }

    /**
     * Same as startWithLink but also sets EXTRA_IS_SHARE, which initView copies into isShare.
     */
    public static void startShare(Context context, String name, String link) {
        Intent intent = new Intent(context, MyCommonWebPageActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_LINK_URL, link);
        intent.putExtra(EXTRA_IS_SHARE, true);
        context.startActivity(intent);
    }


    /**
     * Must run after setContentView, because it looks up the views, and before loadContent, which
     * uses webView, loadingDialog and closeView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        pageName = getIntent().getStringExtra(EXTRA_NAME);
        content = getIntent().getStringExtra(EXTRA_CONTENT);
        linkUrl = getIntent().getStringExtra(EXTRA_LINK_URL);
        isShare = getIntent().getBooleanExtra(EXTRA_IS_SHARE, false);
        isPay = getIntent().getBooleanExtra(EXTRA_IS_PAY, false);
        contentId = getIntent().getStringExtra(EXTRA_ID);
        contentType = getIntent().getIntExtra(EXTRA_CONTENT_TYPE, 0);
        whiteActionBar = getIntent().getBooleanExtra("whiteActionBar", false);
        actionBarLayout = findViewById(R.id.layout_ab);
        backView = findViewById(R.id.ab_back);
        titleView = findViewById(R.id.ab_title);
        closeView = findViewById(R.id.ivClose);
        contentLayout = findViewById(R.id.layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // With whiteActionBar the native action bar is hidden and the status bar is switched to
        // dark icons; otherwise the action bar is shown.
        if (whiteActionBar) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
            actionBarLayout.setVisibility(View.GONE);
        } else {
            actionBarLayout.setVisibility(View.VISIBLE);
        }
        loadingDialog = new LoadingDialog(this);
        // Back walks the WebView history first and closes the Activity only when there is nothing
        // to go back to.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultFontSize(16);
        webSettings.setJavaScriptEnabled(true); // 设置允许执行JS脚步
        webSettings.setAppCacheEnabled(false); // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setDefaultTextEncodingName("UTF-8"); // 设置编码
        // The layout algorithm set here is replaced by the SDK-version branch a few lines below,
        // so TEXT_AUTOSIZING or NORMAL is the value that stays.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true); // 设置webview推荐使用的窗口。使用html的viewport标签或者使用wideviewport
        webSettings.setLoadWithOverviewMode(true); // 适配大小
        webSettings.setDomStorageEnabled(true); // 启用DOM存储
        //下面这段是自适应
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) //文字自适应
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        else
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) //不允许混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webSettings.setBuiltInZoomControls(true); // 支持缩放
        webSettings.setDisplayZoomControls(false); // 不显示缩放按钮
        // A transparent background with alpha 0 lets the layout behind the WebView show through
        // until the page paints.
        webView.setBackgroundResource(android.R.color.transparent);
        webView.getBackground().setAlpha(0);
        // Exposes this Activity's @JavascriptInterface methods, Action and KLBackAction, to page
        // scripts as window.Android.
        webView.addJavascriptInterface(this, "Android");
        // 相机、相册
        picPopupWindow = new PhotoPopupWindow(mActivity, itemsOnClick);
    }

    /**
     * Runs on a new thread because Instrumentation.sendKeyDownUpSync may not be called from the
     * main thread. Any exception is printed and swallowed.
     */
    private void sendKeyDownUp(final int keyCode) {
        new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    /**
     * Asks for both storage permissions first; the bitmap work runs only in the granted branch. A
     * null or empty string, or one without a comma, saves nothing.
     */
    private void saveBase64Image(String base64) {
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope rationale, List<String> permissions, boolean never) {
                        rationale.showRequestReasonDialog(permissions, "需要您同意以下权限才能正常使用", "确定", "取消");
                    }
                }
        ).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope deniedDialog, List<String> deniedList) {
                deniedDialog.showForwardToSettingsDialog(deniedList, "我们需要获取存储权限，用于图片选择；" + "否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->" + getResources().getString(R.string.app_name) + "->权限", "确定", "取消");
            }

        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    Bitmap bitmap;
                    System.out.println("url: " + base64);
                    if (!TextUtils.isEmpty(base64) && base64.contains(",")) {
                        // Only the PNG data-URL prefix is stripped; for example
                        // "data:image/png;base64,AAAA" becomes "AAAA". Any other prefix is passed
                        // on unchanged.
                        bitmap = MoneyUtils.base64ToBitmap(base64.replace("data:image/png;base64,", ""));
                        // Drawing onto a new ARGB_8888 bitmap filled with white turns transparent
                        // pixels white before the image is saved to the album.
                        Bitmap newBitmap = Bitmap.createBitmap(
                                bitmap.getWidth(),
                                bitmap.getHeight(),
                                Bitmap.Config.ARGB_8888
                        );
                        Canvas canvas = new Canvas(newBitmap);
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        MoneyUtils.saveBitmapToAlbum(MyCommonWebPageActivity.this, newBitmap);
                    }
                } else {
                    showToast("请先同意权限请求方可操作");
                }
            }
        });
    }

    /**
     * type 1 opens the camera (request code 1); any other value opens the system image chooser
     * (request code 4). The caller must fill permissionList first; the direct calls from the
     * picker dialog reuse whatever it held last. On denial the pending file callbacks are answered
     * with null, which the WebView needs before it will open a chooser again.
     */
    private void pickImage(final int type) {
        PermissionX.init(this).permissions(permissionList).onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope rationale, List<String> permissions, boolean never) {
                        rationale.showRequestReasonDialog(permissions, "需要您同意以下权限才能正常使用", "确定", "取消");
                    }
                }
        ).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope deniedDialog, List<String> deniedList) {
                deniedDialog.showForwardToSettingsDialog(deniedList, type == 1 ? "我们需要获取相机权限，用于开通收款使用；" + "否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->" + getResources().getString(R.string.app_name) + "->权限" : "相册/储存权限，用于开通收款使用；" + "否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->" + getResources().getString(R.string.app_name) + "->权限", "确定", "取消");
            }

        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    if (type == 1) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The file name is the current time in milliseconds followed by
                        // "upload.jpg", which keeps each capture distinct, e.g.
                        // "<millis>upload.jpg".
                        String name = System.currentTimeMillis() + "upload.jpg";
                        cameraPhotoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + name;
                        File imageFile = new File(cameraPhotoPath);
                        // The camera app writes to this content Uri; the authority string must
                        // match the FileProvider declared for the app, or getUriForFile throws.
                        Uri imageUri = FileProvider.getUriForFile(MyCommonWebPageActivity.this, "com.sytalix.axd.fileprovider", imageFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(takePictureIntent, 1);
                    } else {
                        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        chooserIntent.setType("image/*");
                        startActivityForResult(Intent.createChooser(chooserIntent, "Image Chooser"), 4);
                    }
                } else {
                    showToast("请先同意权限请求方可操作");
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                }
            }
        });
    }

    /**
     * Dismisses the popup before launching PictureSelector. The gallery path allows one compressed
     * image and returns under REQUEST_PICK_PHOTO; the camera path returns under
     * REQUEST_TAKE_PHOTO. Both end in handleSelectedPath.
     */
    private void onPickerItemClick(View v) {
        if (picPopupWindow.isShowing()) {
            picPopupWindow.dismiss();
        }
        switch (v.getId()) {
            case R.id.btn_pick_photo://从相册选择
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCompressEngine(new ImageCompressEngine())
                        .setSandboxFileEngine(MeSandboxFileEngine.create())
                        .setMaxSelectNum(1)
                        .isDisplayCamera(false)
                        .forResult(REQUEST_PICK_PHOTO);
                break;
            case R.id.btn_take_photo://拍照
                PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(new ImageCompressEngine())
                        .forResultActivity(REQUEST_TAKE_PHOTO);
                break;
        }
    }

    /**
     * The two branches are independent. A link installs both clients and loads the URL; a name
     * together with content loads HTML. If both are present, the HTML load is issued after
     * loadUrl. With only content the clients are never installed, so progress, title and
     * file-chooser handling are inactive.
     */
    private void loadContent() {
        if (!TextUtils.isEmpty(linkUrl)) {
            setTitleText(pageName);
            webView.setWebChromeClient(new WebChromeClient() {

                // No @Override because older WebViews call this method by name outside the public
                // API. The callback is stored for onActivityResult and the picker dialog is shown.
                public void openFileChooser(final ValueCallback<Uri> callback, String acceptType, String capture) {
                    callback.onReceiveValue(null);
                    uploadMessage = callback;
                    showPickerDialog();
                }

                // For Android >= 5.0
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                    // Returning true tells the WebView the app will answer the callback later,
                    // from onActivityResult, from pickImage on denial, or from resetFileCallbacks.
                    uploadMessageAboveL = callback;
                    showPickerDialog();
                    return true;
                }

                // The close button appears only when there is history to go back through. For
                // example, progress 10 shows the loading dialog and progress 100 dismisses it.
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (webView.canGoBack()) {
                        closeView.setVisibility(View.VISIBLE);
                    } else {
                        closeView.setVisibility(View.GONE);
                    }
                    if (newProgress == 100) {
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.show();
                    }
                    super.onProgressChanged(view, newProgress);
                }

                // Handles page requests for media such as camera or microphone. Runtime
                // permissions are asked first. The requested resources are granted only on API
                // levels above LOLLIPOP; on LOLLIPOP itself an all-granted result neither grants
                // nor denies the request.
                @Override
                public void onPermissionRequest(final PermissionRequest request) {
                    PermissionX.init(MyCommonWebPageActivity.this)
                            .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                            .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                        @Override
                                        public void onExplainReason(ExplainScope rationale, List<String> permissions, boolean never) {
                                            rationale.showRequestReasonDialog(permissions, "需要您同意以下权限才能正常使用", "确定", "取消");
                                        }
                                    }
                            ).onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(ForwardScope deniedDialog, List<String> deniedList) {
                            deniedDialog.showForwardToSettingsDialog(deniedList, "我们需要获取相机权限，录制、sd卡等权限，用于H5刷脸；" + "否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->" + getResources().getString(R.string.app_name) + "->权限", "确定", "取消");
                        }

                    }).request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (allGranted) {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                                    request.grant(request.getResources());
                                    request.getOrigin();
                                }
                            } else {
                                request.deny();
                                showToast("请先同意权限请求方可操作");
                            }
                        }
                    });

                }

                // The page title is shown only when the caller passed no name, as reLaunchWebView
                // does.
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (TextUtils.isEmpty(pageName)) {
                        setTitleText(title);
                    }
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                // Links that are not http or https, e.g. "tel:123", go to an ACTION_VIEW Intent.
                // If no app handles them, the exception is caught and true stops the WebView from
                // loading them itself. http and https links are loaded with view.loadUrl before
                // false is returned.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                        view.loadUrl(url);
                    } catch (Exception e) {
                        return true;
                    }
                    return false;
                }

                // Records the URL as soon as navigation starts, so isTrustedUrl checks the page
                // that is actually loading when Action runs.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    pageUrl = url;
                }

                // Cancelling the handler stops any page whose certificate fails validation from
                // loading.
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    if (null != handler) {
                        handler.cancel();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            webView.loadUrl(linkUrl);
        }
        if (!TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(content)) {
            setTitleText(pageName);
            loadHtmlContent(content);
        }
    }

    /**
     * An empty string is replaced with a placeholder message. A null base URL means relative links
     * in the HTML have no origin to resolve against.
     */
    private void loadHtmlContent(String html) {
        if (TextUtils.isEmpty(html)) {
            html = "暂无内容";
        }
        webView.loadDataWithBaseURL(null, HtmlUtils.formatHtml(html), "text/html", "utf-8", null);
    }

    /**
     * The hardware back key follows the same rule as the back button: WebView history first, then
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { //表示按返回键 时的操作
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by page scripts as Android.Action(jsonString) on a WebView background thread. It
     * returns early unless isTrustedUrl accepts the current pageUrl. The "actionTag" field picks
     * the branch; an unknown tag does nothing, and a missing tag makes the String switch throw
     * NullPointerException.
     */
    @JavascriptInterface
    @SuppressLint("ResourceType")
    public void Action(final String json) {
        if (!isTrustedUrl(pageUrl)) {
            return;
        }
        JSONObject object = JSON.parseObject(json);
        object.getString("code");
        scanType = object.getString("type");
        String actionTag = object.getString("actionTag");

        switch (actionTag) {
            // Without camera permission, an explanation dialog comes first and only its confirm
            // leads to openScannerPage; otherwise the scanner opens directly.
            case "bindAction": {
                runOnUiThread(() -> {
                if (!PermissionX.isGranted(MyCommonWebPageActivity.this, Manifest.permission.CAMERA)) {
                    new ConfirmDialog(MyCommonWebPageActivity.this).showConfirm("相机/相册/存储权限使用说明", "我们需要您的相机/相册/存储权限，用于二维码扫描，扫描相册二维码使用", "确定", "取消", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            openScannerPage();
                        }
                    });
                } else {
                    openScannerPage();
                }
                });
                break;
            }
            case "KLImgUpload":
                handleImageUpload(json);
                break;
            // Opens a new instance with an empty name so the title comes from the page. The link
            // must pass the same host check as the caller.
            case "reLaunchWebView": {
                String relaunchLink = JSON.parseObject(json).getString("link");
                if (isTrustedUrl(relaunchLink)) {
                    MyCommonWebPageActivity.startWithLink(this, "", relaunchLink);
                }
                break;
            }
            case "KLQrcodeOrBarcodeScan": //跳转扫描二维码
                openScannerPage();
                break;
            case "KLBackAction":
                finish();
                break;
            // The "url" field carries the data-URL string that saveBase64Image decodes.
            case "saveImgAction":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = object.getString("url");
                        saveImageWithPermission(url);
                    }
                });
                break;
            // Each item in "list" becomes a CustomDataBean built from dictLabel, dictValue and
            // dictType. A missing "list" gives a null array and the loop throws
            // NullPointerException.
            case "customDataConfig":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<CustomDataBean> customData = new ArrayList<>();
                        JSONArray jsonArray = object.getJSONArray("list");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            customData.add(new CustomDataBean(item.getString("dictLabel"), item.getString("dictValue"), item.getString("dictType")));
                        }
                        // The Gson form of the beans is stored under "web_custom", and the raw
                        // array text travels with the refresh event to whoever subscribes to it.
                        Preferences.putString("web_custom", toJson(customData));
                        EventBus.getDefault().post(new EventMessage(ActionNames.ACTION_REFRESH_HOME_CUSTOM, jsonArray.toString()));
                        showToast("保存成功！");
                        finish();
                    }
                });
                break;
            // FLAG_ACTIVITY_NEW_TASK is added, and resolveActivity confirms some app can handle
            // the link before startActivity; otherwise a toast is posted to the UI thread.
            case "openThirdPath":
                String link = object.getString("link");
                if (!TextUtils.isEmpty(link)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (browserIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(browserIntent);
                    } else {
                        runOnUiThread(() -> showToast("未找到可用的浏览器应用"));
                    }
                }
                break;
        }
    }

    /**
     * A second bridge method that page scripts can call directly as Android.KLBackAction() to
     * close the Activity.
     */
    @JavascriptInterface
    public void KLBackAction() {
        finish();
    }

    /** The bridge serves only pages on the host of the link the app opened. */
    private boolean isTrustedUrl(String url) {
        // Returns true when url is null (no page has started yet, or content mode), when linkUrl
        // is empty, or when both hosts compare equal with TextUtils.equals. For example, a page on
        // the same host as linkUrl passes and one on another host fails; two null hosts also
        // compare equal.
        return url == null || TextUtils.isEmpty(linkUrl) || TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(linkUrl).getHost());
    }

    /**
     * Always posts to the UI thread, since it is reached from the bridge thread as well. After
     * camera permission it starts CustomTerminalScanActivity under 1001, and onActivityResult
     * sends the result to the page.
     */
    private void openScannerPage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PermissionX.init(MyCommonWebPageActivity.this).permissions(Manifest.permission.CAMERA).onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                            @Override
                            public void onExplainReason(ExplainScope rationale, List<String> permissions, boolean never) {
                                rationale.showRequestReasonDialog(permissions, "需要您同意以下权限才能正常使用", "确定", "取消");
                            }
                        }
                ).onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope deniedDialog, List<String> deniedList) {
                        deniedDialog.showForwardToSettingsDialog(deniedList, "我们需要获取相机、相册、存储权限，用于二维码扫描、扫描相册二维码功能；" + "否则，你将无法正常使用本应用该功能\n设置路径：设置->应用->" + getResources().getString(R.string.app_name) + "->权限", "确定", "取消");
                    }

                }).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            Intent intent = new Intent(mActivity, CustomTerminalScanActivity.class);
                            startActivityForResult(intent, 1001);
                        } else {
                            showToast("请先同意权限请求方可操作");
                        }
                    }
                });
            }
        });
    }


    /**
     * Only RESULT_OK results are handled by request code. Any other result answers the pending
     * file callbacks with null so the page's file input is released.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the first selected item is used. Its available path is preferred and its
            // compressed path is the fallback; an empty list makes get(0) throw.
            if (requestCode == REQUEST_TAKE_PHOTO || requestCode == REQUEST_PICK_PHOTO) {
                ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                if (!TextUtils.isEmpty(result.get(0).getAvailablePath())) {
                    handleSelectedPath(result.get(0).getAvailablePath());
                } else {
                    handleSelectedPath(result.get(0).getCompressPath());
                }
            } else if (requestCode == 1001) {
                // The scanner reports through CodeUtils.RESULT_TYPE; success carries the text
                // under RESULT_STRING.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {//扫描二维码得到的结果...
                        String scanResult = bundle.getString(CodeUtils.RESULT_STRING);
                        if (scanResult != null) {
                            JSONObject deviceNum = new JSONObject();
                            deviceNum.put("num", scanResult);
                            deviceNum.put("type", scanType);
                            // JSON.toJSONString applied to the JSON text produces a quoted,
                            // escaped JavaScript string literal. For example, num "ABC" with type
                            // "t" calls getDeviceNum with a single string argument holding that
                            // object.
                            webView.evaluateJavascript("getDeviceNum(" + JSON.toJSONString(deviceNum.toString()) + ")", null);
                        }
                    } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                        showToast("解析二维码失败");
                    }
                } else {
                    showToast("二维码错误");
                }
            } else if (requestCode == 1 || requestCode == 3) {
                // Covers camera (1) and video (3). A camera given EXTRA_OUTPUT may return no data,
                // so the FileProvider Uri of cameraPhotoPath is used instead, which needs
                // cameraPhotoPath to have been set by an earlier camera launch.
                Uri[] results = null;
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                // This is the same Uri the file_provider returned
                if (result == null) {
                    // Rebuilds the same Uri that was passed to the camera, so the callback points
                    // at the file it wrote.
                    result = FileProvider.getUriForFile(MyCommonWebPageActivity.this, "com.sytalix.axd.fileprovider", new File(cameraPhotoPath));
                }
                if (uploadMessageAboveL != null) {
                    if (null != result) {
                        results = new Uri[]{result};
                        uploadMessageAboveL.onReceiveValue(results);
                        uploadMessageAboveL = null;
                    }
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            } else if (requestCode == 4) {
                // The system chooser result (request 4). The array callback goes through
                // handleMultiFileResult, and the single-Uri callback takes data.getData()
                // directly.
                Uri result = data == null ? null : data.getData();
                if (uploadMessageAboveL != null) {
                    handleMultiFileResult(data);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        } else {
            // Reached for any result other than RESULT_OK, including user cancellation.
            super.onActivityResult(requestCode, resultCode, data);
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }

    /**
     * Sends the file as a multipart "file" part, with uploadCode as the upload id. The response is
     * turned into text, parsed as JSON, given the stored picCode, and passed to the page's
     * getImgUrl inside single quotes.
     */
    private void handleSelectedPath(String path) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        RequestClient.getInstance().upload(Integer.parseInt(uploadCode), part).subscribe(new ProgressSubscriber<Object>(mActivity) {
            @Override
            public void onNext(Object body) {
                JSONObject uploaded = JSON.parseObject(body.toString());
                uploaded.put("picCode", picCode);
                webView.loadUrl("javascript:getImgUrl('" + uploaded + "')");
            }
        });
    }

    /**
     * setContentView must come before initView, which looks up views, and initView before
     * loadContent, which uses the configured WebView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_common_webpage);
        setTitleText("");
        initView();
        loadContent();
    }

    /**
     * Detaches the chrome client, blanks the page, and clears history, cache and all WebStorage
     * data before destroying the WebView. WebStorage.getInstance() covers all WebViews in the app,
     * not just this one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearCache(true);
            WebStorage.getInstance().deleteAllData();
            webView.destroy();
        }
    }

    /**
     * A field initializer runs when the Activity is constructed, so this listener already exists
     * when initView passes it to PhotoPopupWindow.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            onPickerItemClick(v);
        }
    };

    /**
     * Each return from the stopped state calls the page's refreshList() function.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        webView.loadUrl("javascript:refreshList()");
    }

    /**
     * Starts with an empty array, fills it from ClipData when several items came back, then
     * replaces it with the single data Uri when one is present. For example, three clip items and
     * no data string give three Uris, and any data string gives one. The caller has already
     * checked that uploadMessageAboveL is not null, and the callback is always answered, possibly
     * with an empty array.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void handleMultiFileResult(Intent intent) {
        Uri[] results = new Uri[]{};
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private void saveImageWithPermission(String url) {
        // Either storage permission is enough to skip the explanation dialog; saveBase64Image
        // still requests both.
        if (PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            saveBase64Image(url);
        } else {
            new ConfirmDialog(MyCommonWebPageActivity.this).showConfirm("相册/存权限使用说明", "我们需要您的相册/存储权限，用于存储图片、视频内容、获取相册图片、视频进行内容发布", "确定", "取消", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    saveBase64Image(url);
                }
            });
        }
    }

    /**
     * Same chooser Intent as the album branch of pickImage, with no permission step; the result
     * comes back under request code 4.
     */
    private void openImageChooser() {
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
        chooserIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(chooserIntent, "Image Chooser"), 4);
    }

    /**
     * Bottom sheet with photo, album, video and cancel options, shown when the page opens a file
     * input. Outside touches don't close it. Back cancels it, and onCancel answers the pending
     * callbacks with null; onDismiss does the same only when recoveryWhenDismiss is true.
     */
    private void showPickerDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View dialogView = View.inflate(this, R.layout.dialog, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView takePhotoPick = dialogView.findViewById(R.id.tv_take_photo);//拍照
        TextView selectPicPick = dialogView.findViewById(R.id.tv_select_pic);// 从相册选择
        TextView takeVideoPick = dialogView.findViewById(R.id.tv_take_video);// 拍视频
        TextView cancelPick = dialogView.findViewById(R.id.tv_cancel);//取消

        takePhotoPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dialog.dismiss() below, so the dismiss listener leaves the file
                // callback pending for the camera result.
                recoveryWhenDismiss = false;
                if (!PermissionX.isGranted(MyCommonWebPageActivity.this, Manifest.permission.CAMERA)) {
                    // Without camera permission an explanation dialog comes first. Confirm fills
                    // permissionList with CAMERA before pickImage(1); cancel answers the pending
                    // callbacks with null.
                    new ConfirmDialog(MyCommonWebPageActivity.this).showConfirmWithCancel("相机权限说明", "我们需要您的相机权限，用于开通收款使用", "确认", "取消", false, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            permissionList.clear();
                            permissionList.add(Manifest.permission.CAMERA);
                            pickImage(1);
                        }
                    }, new ConfirmDialog.CancelListener() {
                        @Override
                        public void onCancel(SignDialog signDialog) {
                            resetFileCallbacks();
                            signDialog.dismiss();
                        }
                    });
                } else {
                    pickImage(1);
                }
                dialog.dismiss();
            }
        });

        selectPicPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recoveryWhenDismiss = false;
                // The explanation is shown only when neither storage permission is granted;
                // confirm puts both in permissionList before pickImage(2).
                if (!PermissionX.isGranted(MyCommonWebPageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !PermissionX.isGranted(MyCommonWebPageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    new ConfirmDialog(MyCommonWebPageActivity.this).showConfirmWithCancel("相册/储存权限说明", "我们需要您的相册/存储权限选择图片，用于开通收款使用", "确认", "取消", false, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            permissionList.clear();
                            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                            pickImage(2);
                        }
                    }, new ConfirmDialog.CancelListener() {
                        @Override
                        public void onCancel(SignDialog signDialog) {
                            resetFileCallbacks();
                            signDialog.dismiss();
                        }
                    });
                } else {
                    pickImage(2);
                }
                dialog.dismiss();
            }
        });

        // Video capture starts directly with no permission step; its result returns under request
        // code 3.
        takeVideoPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recoveryWhenDismiss = false;
                startVideoCapture();
                dialog.dismiss();
            }
        });

        cancelPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With true, the dismiss listener answers the pending file callbacks with null,
                // which ends the page's file input with no file.
                recoveryWhenDismiss = true;
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetFileCallbacks();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (recoveryWhenDismiss)
                    resetFileCallbacks();
            }
        });

    }

    /**
     * Answers whichever callback is pending with null and clears it; the WebView will not open
     * another file chooser until the previous callback is answered.
     */
    private void resetFileCallbacks() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }

        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * Same steps as the camera branch of pickImage, without the permission request; the result
     * arrives under request code 1.
     */
    private void openCameraForUpload() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String name = System.currentTimeMillis() + "upload.jpg";
        cameraPhotoPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + name;
        File imageFile = new File(cameraPhotoPath);
        Uri imageUri = FileProvider.getUriForFile(this, "com.sytalix.axd.fileprovider", imageFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takePictureIntent, 1);
    }

    private void startVideoCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks for high quality, and MediaStore reads the duration limit in seconds, so
        // recordings stop at 10 seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(intent, 3);
    }

    /**
     * Serializes the beans with Gson; the result is what customDataConfig stores under
     * "web_custom".
     */
    public String toJson(List<CustomDataBean> customData) {
        Gson gson = new Gson();
        return gson.toJson(customData);
    }
}
