/*
 * Shows an authorization text for the user to sign, or, when started with type "read", a stored
 * image of it. In sign mode, goSignature opens SignatureActivity and onActivityResult records the
 * returned signature. checkAutherization then captures the whole scroll view to a PNG through
 * PrintScreen and passes that path to uploadSignature. uploadSignature queues the file as an
 * UploadSection in dataList and calls startUpload, which runs one pending upload at a time under
 * the isUploading flag and calls showUploadProgress to slide the bottom panel in or out. After a
 * successful upload the report is confirmed on the server and ReportFinalActivity opens.
 */
package com.galdador.ehealth.autherization.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.progress.ProgressListener;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.event.UploadNewTaskEvent;
import com.galdador.ehealth.event.UploadProgressEvent;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.report.ReportFinalActivity;
import com.galdador.ehealth.ui.health.report.ReportListActivity;
import com.galdador.ehealth.ui.upload.UploadAdapter;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.IUpload;
import com.galdador.model.TReportCaseInfo;
import com.galdador.utils.FileUtils;
import com.galdador.utils.ImageLoadUtils;
import com.galdador.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AutherizationActivity extends BaseActivity {
    @BindView(R.id.layBottomProgress_sign)
    LinearLayout layBottomProgress_sign;
    @BindView(R.id.percent_sign)
    TextView percent_sign;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.img_signature)
    ImageView img_signature;
    @BindView(R.id.btn_signature)
    Button btn_signature;
    @BindView(R.id.btn_auCheck)
    Button btn_auCheck;
    @BindView(R.id.img_autherize)
    ImageView img_autherize;
    @BindView(R.id.img_autherTxt)
    ImageView img_autherTxt;
    private String png_path; //图片路径
    /**
     * Set to 1 only from the "isSigned" extra of a signed result; checkAutherization refuses to go
     * on while it is 0.
     */
    private int isSighed = 0; //签名标识
    /**
     * Request code for SignatureActivity; onActivityResult ignores results that come back with any
     * other code.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Absolute path of the latest capture written by PrintScreen, or null after a failed write.
     */
    private String signature_path;
    /**
     * Read from the intent extra named after the class's simple name; its REPT_KY is used as the
     * upload's relation key and as the key passed to confirmReportInfo.
     */
    private TReportCaseInfo reportCase;//报案信息

    private String comp_id;
    private String sign_path;//查看报告影像件详情时的图片路径
    /**
     * The value "read" switches the screen to viewing a stored image; any other value, including
     * null, means signing.
     */
    private String type;

    /**
     * Rebuilt over dataList on each uploadSignature call; startUpload reads the pending items from
     * it.
     */
    private UploadAdapter adapter;
    /**
     * Keeps startUpload to one upload at a time, and tells showUploadProgress whether to show or
     * hide the panel.
     */
    private boolean isUploading = false;
    /**
     * Gains one item per confirmed tap, so earlier items stay in the list with their final state.
     */
    private List<UploadSection> dataList = new ArrayList<>();

    /**
     * Only defers to the superclass; no extra state of this screen is saved here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_autherization, "授权与声明");
        ButterKnife.bind(this);
        // The company id picks the authorization text; sign_path is the image shown in read mode.
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        comp_id = appContext.getCompID();
        reportCase = (TReportCaseInfo)getIntent().getSerializableExtra(TReportCaseInfo.class.getSimpleName());
        sign_path = intent.getStringExtra("path");

        initView();
    }

    private void initView(){
        // Starting hidden means the first showUploadProgress call during an upload finds the panel
        // GONE and slides it in.
        layBottomProgress_sign.setVisibility(View.GONE);
        // Read mode hides the signing button and the scroll view, shows the stored image from
        // sign_path and relabels the confirm button.
        if ("read".equals(type)){
            btn_signature.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            img_autherize.setVisibility(View.VISIBLE);
            btn_auCheck.setText("完成");
            ImageLoadUtils.loadImage(this,sign_path,img_autherize);
        }else {
            // Each listed company id gets its own text drawable, and any other id falls back to
            // the C000026 drawable; comp_id must not be null here, since a switch on a null String
            // throws NullPointerException.
            switch (comp_id){
                case "C000013":
                    Glide.with(this).load(R.drawable.autext_c000013).into(img_autherTxt);
                    break;
                case "C000015":
                    Glide.with(this).load(R.drawable.autext_c000015).into(img_autherTxt);
                    break;
                case "C000016":
                    Glide.with(this).load(R.drawable.autext_c000016).into(img_autherTxt);
                    break;
                case "C000026":
                    Glide.with(this).load(R.drawable.autext_c000026).into(img_autherTxt);
                    break;
                default:
                    Glide.with(this).load(R.drawable.autext_c000026).into(img_autherTxt);
            }
        }

    }

    @OnClick(R.id.btn_signature)
    public void goSignature(View view) {
        // The "Context" extra names this screen to the signing screen; its result comes back
        // through onActivityResult with REQUEST_CODE.
        Intent intent = new Intent(this, SignatureActivity.class);
        intent.putExtra("Context", "AutherizationActivity");
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * In read mode this returns to the report list and closes the screen. Otherwise a signature is
     * required: it captures the signed text, stops if the capture failed and starts the upload.
     * With no signature it only shows a toast.
     */
    @SuppressWarnings("unchecked")
    @OnClick(R.id.btn_auCheck)
    public void checkAutherization(View view) {
        if ("read".equals(type)){//查看详情
            startActivity(new Intent(this, ReportListActivity.class));
            finish();
        }else if (isSighed == 1){
            // Order matters: PrintScreen sets signature_path, which uploadSignature reads right
            // after; it is null when the capture could not be written.
            PrintScreen(); //截图
            if (signature_path == null) {
                return;
            }
            // The report is confirmed once the signature is stored, in the upload's onNext.
            uploadSignature(signature_path); //上传签名
        }else {
            Toast.makeText(this, "未签名", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the whole content of the scroll view, not just its visible part, into a bitmap and
     * saves it as a PNG in the "autherization" album folder. The height is the sum of the
     * children's heights, so one child 2400 px tall gives a 2400 px image at the scroll view's
     * width.
     */
    private void PrintScreen() {
        // 获取Scrollview内容的总高度
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // RGB_565 has no alpha channel and a new bitmap starts black, so each child gets a
            // white background to keep empty areas white in the capture.
            scrollView.getChildAt(i).setBackgroundResource(android.R.color.white);
        }

        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565); // 创建一个指定宽度高度为的位图
        // The millisecond timestamp gives each capture a new file name, so an earlier capture is
        // not overwritten.
        File file = new File(SignatureActivity.getAlbumStorageDir("autherization")
                , String.format("signature_%d.png", System.currentTimeMillis()));

        // Set before writing so the failure path below can clear it; the caller treats null as no
        // usable capture.
        signature_path = file.getAbsolutePath();
        Canvas canvas = new Canvas(bitmap); // 使用指定的位图和位图来构造一个画布
        scrollView.draw(canvas);

        OutputStream fout = null;
        try {
            //建立输出字节流
            fout = new FileOutputStream(file);
            //用PNG格式将Bitmap对象中的位图信息写到指定的文件输出流中，与文件名一致
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            // The stream is closed before the result is checked, so it is released in both cases;
            // a false return from compress becomes an IOException and takes the same failure path.
            fout.close();
            if (!written) {
                throw new IOException("截图写入失败: " + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A null path tells checkAutherization to skip the upload.
            signature_path = null;
            showToast("签名截图保存失败");
            return;
        }
        //截取完图片后立即通知相册更新
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scanner broadcast takes a file Uri for the new PNG.
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_SIGNED is the result code this screen accepts from SignatureActivity. Any other
        // result leaves the current signature state unchanged.
        if (requestCode == REQUEST_CODE && resultCode == SignatureActivity.RESULT_SIGNED) {
            png_path = data.getStringExtra("png_path");
            // Only a non-empty path together with isSigned equal to 1 marks the screen as signed,
            // shows the preview and relabels the button for signing again.
            if (png_path != null && png_path != "") {
                isSighed = data.getIntExtra("isSigned", 0);
                if (isSighed == 1) {
                    btn_signature.setText("修改签名");
                    img_signature.setImageURI(Uri.fromFile(new File(png_path)));
                }
            }
        }
    }

    //======================上传
    private void uploadSignature(String signature_path){
        // Builds an upload item for the captured PNG with the file's own name, typed as a report
        // image and related to the report's REPT_KY, and queues it in WATTING state.
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setPhotoPath(signature_path);

        final UploadSection item = new UploadSection<>(null, UploadType.UNKNOWN,"电子签名", "SIGN", "200001",
                "","",photoInfo.getPhotoPath(), FileUtils.getFileName(photoInfo.getPhotoPath()), UploadSection.WATTING);
        item.setUploadType(UploadType.ReportImage);
        item.setRelationKy(reportCase.getREPT_KY());

        dataList.add(item);
        // The adapter is recreated over the whole dataList each time; startUpload takes the
        // pending items from its data.
        adapter = new UploadAdapter(0,0,type,dataList,null, null);

        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Percent of bytes sent, for example 512 of 2048 bytes gives 100 * 512 / 2048 =
                // 25; each update is posted on the event bus as a progress event.
                item.setProgress((int) (100.0f * bytesRead / contentLength));
                EventBus.getDefault().post(new UploadProgressEvent(item));
            }
        };

        Observable<? extends IUpload> observable = AppApi.getInstance()
                .uploadImage(item, progressListener);

        // The request is only built here; startUpload subscribes to it later, finding it through
        // the item's observable.
        item.setObservable(observable);

        startUpload(item);

    }


    /**
     * Starts at most one upload per call. A call made while isUploading is true is ignored. Only
     * items with an observable and state WATTING are picked, so finished items (SUCCESS,
     * observable cleared) and failed ones (FAILURE) are skipped.
     */
    public void startUpload(UploadSection item) {
        if (isUploading) {
            return;
        }
        // Set before showUploadProgress so the panel slides in while the pending items are
        // counted.
        isUploading = true;
        showUploadProgress();
        //一个一个上传
        final Observable<UploadSection> sectionObservable = Observable.from(adapter.getData())
                .filter(new Func1<UploadSection, Boolean>() {
                    @Override
                    public Boolean call(UploadSection item) {
                        // 状态1：等待上传
                        return item.getObservable() != null && item.getState() == UploadSection.WATTING;
                    }
                });
        //count>0说明有需要上传的数据
        sectionObservable.count().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // count() over a list-backed Observable with no scheduler emits synchronously, so
                // this branch runs before startUpload returns.
                if (integer > 0) {
                    isUploading = true;
                    // take(1) uploads only the first pending item; any further pending items wait
                    // for a later startUpload call.
                    sectionObservable
                            .take(1)//只取第一个用来上传
                            .subscribe(new Action1<UploadSection>() {
                                @Override
                                public void call(final UploadSection uploadSection) {
                                    isUploading = true;
                                    // UPLOADING marks the item as in progress, so a later pass of
                                    // the filter will not pick it again.
                                    uploadSection.setState(UploadSection.UPLOADING);
                                    //上传进度显示
                                    Subscriber<IUpload> subscriber = new Subscriber<IUpload>() {
                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            LogUtils.v("开始上传:" + uploadSection.getImageName());
                                        }

                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Marks the item FAILURE so the filter skips it from
                                            // now on, frees isUploading and reports the error; the
                                            // finally block updates the panel even if one of these
                                            // steps throws.
                                            try {
                                                uploadSection.setState(UploadSection.FAILURE);
                                                isUploading = false;
                                                LogUtils.v(e.getMessage());
                                                showToast("电子签名上传失败：" + e.getMessage());
                                                EventBus.getDefault().post(new UploadProgressEvent(uploadSection));
                                                EventBus.getDefault().post(new UploadNewTaskEvent());//上传下一个
                                            } catch (Exception ex) {
                                                LogUtils.e("异常", ex);
                                            } finally {
                                                showUploadProgress();
                                            }
                                        }

                                        @Override
                                        public void onNext(IUpload iUpload) {
                                            LogUtils.v("上传成功:" + iUpload.toString());
                                            // Clearing the observable and subscriber and setting
                                            // SUCCESS drops the item from the pending filter; the
                                            // server's key is kept in imgKy.
                                            uploadSection.setObservable(null);
                                            uploadSection.setSubscriber(null);
                                            uploadSection.setState(UploadSection.SUCCESS);
                                            uploadSection.setImgKy(iUpload.getKey());
                                            isUploading = false;
                                            EventBus.getDefault().post(new UploadProgressEvent(uploadSection));
                                            EventBus.getDefault().post(new UploadNewTaskEvent());//上传下一个
                                            showUploadProgress();
                                            // The signature is stored: now the report is confirmed.
                                            AppApi.getInstance().confirmReportInfo(new LoadingSubscriber<TReportCaseInfo>(AutherizationActivity.this) {
                                                @Override
                                                public void onNext(TReportCaseInfo tReportCaseInfo) {
                                                    Intent intent = new Intent(AutherizationActivity.this, ReportFinalActivity.class);
                                                    intent.putExtra("REPT_CONFIRM_DESC",tReportCaseInfo.getREPT_CONFIRM_DESC());
                                                    startActivityForResult(intent, 0);
                                                }
                                            },reportCase.getREPT_KY());
                                        }
                                    };
                                    uploadSection.setSubscriber(subscriber);
                                    // The upload runs on the io scheduler and its callbacks return
                                    // on the main thread, where the views and toasts are touched.
                                    uploadSection.getObservable().subscribeOn(Schedulers.io())
                                            .unsubscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(subscriber);

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Errors while picking the item are only printed.
                                    throwable.printStackTrace();
                                }
                            });
                } else {
                    // Nothing pending; onNext and onError reset isUploading once an upload ends.
                    isUploading = false;
                    showUploadProgress();
                }
            }
        });
    }


    /**
     * 显示上传进度
     */
    public void showUploadProgress() {
        //没有更新
        if (!isUploading) {
            // When idle the label reads "已上传" and the panel slides down by its own height over 500
            // ms with deceleration, then is set GONE.
            percent_sign.setText("已上传");
            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            mHiddenAction.setDuration(500);
            mHiddenAction.setFillAfter(true);
            mHiddenAction.setInterpolator(new DecelerateInterpolator());
            layBottomProgress_sign.setAnimation(mHiddenAction);
            layBottomProgress_sign.setVisibility(View.GONE);
        } else {
            // The slide-in runs only when the panel was hidden, so repeated calls during one
            // upload do not restart it.
            if (layBottomProgress_sign.getVisibility() == View.GONE) {
                layBottomProgress_sign.setVisibility(View.VISIBLE);
                TranslateAnimation mHiddenAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                mHiddenAction.setDuration(500);
                mHiddenAction.setFillAfter(true);
                mHiddenAction.setInterpolator(new DecelerateInterpolator());
                layBottomProgress_sign.setAnimation(mHiddenAction);
            }
            percent_sign.setText("正在上传");
        }
    }
}
