/*
 * Manages the image list of one record, found by relationKy. onCreate reads the record from the
 * extras. loadImages gets the image types and then the stored images, and showImages turns them
 * into dataList, a flat list of each type's header followed by its images. Pictures follow
 * choosePicture, addPicture, queue and startUpload. Each upload posts EventBus events, and
 * onUploadNewTask calls startUpload again, so pictures go up one after another. confirmImage
 * checks counts and states, then opens the next screen or returns, and onActivityResult passes
 * RESULT_OK back up.
 */
package com.galdador.ehealth.ui.upload;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.progress.ProgressListener;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.autherization.view.AutherizationActivity;
import com.galdador.ehealth.event.UploadNewTaskEvent;
import com.galdador.ehealth.event.UploadProgressEvent;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.batch.BatchConfirmActivity;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.IUpload;
import com.galdador.model.TBatchInfo;
import com.galdador.model.TImageInfo;
import com.galdador.model.TImageType;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.FileUtils;
import com.galdador.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The images of a report, a batch or a payee account: the image types the server asks for, each
 * with its stored images. Outside read mode a type's pictures are added from the camera or the
 * gallery and uploaded one by one. Confirming goes on to the authorization (report), hands the
 * batch in (batch) or returns result 2 (account).
 */
public class UploadActivity extends BaseActivity {
    /** The type of the signature that AutherizationActivity uploads. */
    private static final String SIGN = "SIGN";
    /**
     * Request codes given to GalleryFinal. The callback below does not use the code it gets back.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    @BindView(R.id.topContainer)
    LinearLayout topContainer;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.btnConfirmImage)
    Button btnConfirmImage;
    @BindView(R.id.layBottom)
    LinearLayout layBottom;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.percent)
    TextView percent;
    @BindView(R.id.layBottomProgress)
    LinearLayout layBottomProgress;
    @BindView(R.id.llt_info_c40)
    LinearLayout llt_info_c40;

    /**
     * UploadType chooses the extra the record is read from, the server calls and where confirming
     * leads.
     */
    private UploadType uploadType;
    private String operType;
    private TReportCaseInfo reportCase;
    private TBatchInfo batchInfo;
    /**
     * Key of the record the images belong to. It is sent with the type and image lookups and
     * stored in every new UploadSection.
     */
    private String relationKy;
    /** The stored signature's address, for the authorization screen in read mode. */
    private String signPath;
    private UploadAdapter adapter;
    /**
     * Headers and images share one list. An image belongs to the nearest header above it and
     * matches it by type code.
     */
    private List<UploadSection> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_upload, "影像资料");
        ButterKnife.bind(this);
        Intent intent = getIntent();
        uploadType = (UploadType) intent.getSerializableExtra("UploadType");
        operType = intent.getStringExtra("operType");
        // Each case reads its extra under its class's simple name. Every type other than the two
        // named ones is read as a TUserReportConfigInfo, and that extra must be present.
        switch (uploadType) {
            case ReportImage:
                reportCase = (TReportCaseInfo) intent.getSerializableExtra(TReportCaseInfo.class.getSimpleName());
                relationKy = reportCase.getREPT_KY();
                break;
            case BatchListImage:
                batchInfo = (TBatchInfo) intent.getSerializableExtra(TBatchInfo.class.getSimpleName());
                relationKy = batchInfo.getMBBC_KY();
                break;
            default:
                TUserReportConfigInfo configInfo = (TUserReportConfigInfo) intent.getSerializableExtra(TUserReportConfigInfo.class.getSimpleName());
                relationKy = configInfo.getCON_KY();
        }
        // This block is shown only when the company id equals "C000040".
        llt_info_c40.setVisibility("C000040".equals(appContext.getCompID()) ? View.VISIBLE : View.GONE);
        // Read mode hides the top container and only shows what is already stored.
        topContainer.setVisibility(isRead() ? View.GONE : View.VISIBLE);
        layBottomProgress.setVisibility(View.GONE);

        // The two listeners read the UploadSection from the clicked view's tag. The first adds
        // pictures for a type and the second retries a failed image.
        adapter = new UploadAdapter(R.layout.item_upload_image, R.layout.item_upload_header, operType, dataList,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choosePicture((UploadSection) v.getTag());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retry((UploadSection) v.getTag());
                    }
                });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Registering makes the @Subscribe methods below receive events. onDestroy unregisters so
        // the bus no longer holds the activity.
        EventBus.getDefault().register(this);
        loadImages();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private boolean isRead() {
        return "read".equals(operType);
    }

    /** The types the server asks for, each header followed by the images stored for it. */
    private void loadImages() {
        // The images are requested only after the types arrive, so showImages always gets both
        // lists together.
        AppApi.getInstance().getImageTypes(new LoadingSubscriber<List<TImageType>>(this) {
            @Override
            public void onNext(final List<TImageType> types) {
                AppApi.getInstance().getImages(new LoadingSubscriber<List<TImageInfo>>(UploadActivity.this) {
                    @Override
                    public void onNext(List<TImageInfo> images) {
                        showImages(types, images);
                    }
                }, uploadType, relationKy);
            }
        }, uploadType, relationKy);
    }

    private void showImages(List<TImageType> types, List<TImageInfo> images) {
        // The list is rebuilt from scratch, so anything already in dataList is dropped.
        dataList.clear();
        for (TImageType type : types) {
            // The signature is made on the authorization screen; here it is only shown.
            if (SIGN.equals(type.getTYPE_CODE()) && !isRead()) {
                continue;
            }
            // A header carries the type's required count, comment and sort order.
            // UploadAdapter.requiredCount reads the header later when checkImages runs.
            dataList.add(new UploadSection(true, type.getTYPE_NAME(), type.getTYPE_NAME(), type.getTYPE_CODE(),
                    type.getREQUIRED_COUNT(), type.getCOMMENT(), type.getSORT()));
            // Images are grouped under the header with the same type code. An image whose code
            // matches no type is not listed.
            for (TImageInfo image : images) {
                if (type.getTYPE_CODE().equals(image.getTYPE_CODE())) {
                    // Stored images come in as SUCCESS with no upload Observable, so startUpload
                    // never picks them.
                    dataList.add(new UploadSection<>(image, uploadType, image.getTYPE_NAME(), image.getTYPE_CODE(),
                            type.getSORT(), image.getIMG_KY(), relationKy, image.getIMG_PATH(), image.getIMG_NAME(),
                            UploadSection.SUCCESS));
                }
            }
        }
        // The signature path is taken even in edit mode, where its header is skipped. If there are
        // several, the last one wins.
        for (TImageInfo image : images) {
            if (SIGN.equals(image.getTYPE_CODE())) {
                signPath = image.getIMG_PATH();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void choosePicture(final UploadSection header) {
        final GalleryFinal.OnHanlderResultCallback callback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Each picture returned is added and queued first, and then uploading starts.
                // startUpload returns at once if an upload is already running.
                for (PhotoInfo photoInfo : resultList) {
                    addPicture(header, photoInfo);
                }
                startUpload();
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                showToast(errorMsg);
            }
        };
        DialogUtil.showSelectDialog(this, header.getTypeName(), new String[]{"拍照", "从相册选择"},
                new DialogUtil.SelectDialogListener<String>() {
                    @Override
                    public void OnSelect(String item) {
                        // Any choice other than "拍照" opens the gallery for a single picture.
                        if ("拍照".equals(item)) {
                            GalleryFinal.openCamera(REQUEST_CAMERA, callback);
                        } else {
                            GalleryFinal.openGallerySingle(REQUEST_GALLERY, callback);
                        }
                    }
                });
    }

    /** Puts the picture at the end of its type's section, waiting to be uploaded. */
    @SuppressWarnings("unchecked")
    private void addPicture(UploadSection header, PhotoInfo photoInfo) {
        // A new picture has an empty image key and state WATTING until its upload succeeds.
        UploadSection item = new UploadSection<>(photoInfo, uploadType, header.getTypeName(), header.getTypeCode(),
                header.getSort(), "", relationKy, photoInfo.getPhotoPath(),
                FileUtils.getFileName(photoInfo.getPhotoPath()), UploadSection.WATTING);
        // The scan starts just after the header and stops at the next header or the end. For
        // example, adding to A in [A, a1, B, b1] goes from index 1 to 2 and inserts there, giving
        // [A, a1, new, B, b1].
        int index = dataList.indexOf(header) + 1;
        while (index < dataList.size() && !dataList.get(index).isHeader) {
            index++;
        }
        dataList.add(index, item);
        queue(item);
    }

    /** A failed picture goes back into the queue. */
    private void retry(UploadSection item) {
        // Only a failed item can be retried. Taps on items in any other state do nothing.
        if (item.getState() == UploadSection.FAILURE) {
            item.setState(UploadSection.WATTING);
            item.setProgress(0);
            // The item gets a fresh Observable from queue, because the one that failed has already
            // been used.
            queue(item);
            startUpload();
        }
    }

    @SuppressWarnings("unchecked")
    private void queue(final UploadSection item) {
        // The Observable is only built here, not subscribed. Nothing is sent until upload
        // subscribes to it.
        item.setObservable(AppApi.getInstance().uploadImage(item, new ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // For example, 512 of 2048 bytes gives 25. The listener may run off the main
                // thread, so it posts an event for onUploadProgress to refresh the views on MAIN.
                item.setProgress((int) (100.0f * bytesRead / contentLength));
                EventBus.getDefault().post(new UploadProgressEvent(item));
            }
        }));
        // The refresh shows the new item as waiting.
        adapter.notifyDataSetChanged();
    }

    /** Starts the first waiting picture unless one is uploading; one at a time. */
    private void startUpload() {
        // One upload at a time: a running upload blocks new ones.
        for (UploadSection item : dataList) {
            if (item.getState() == UploadSection.UPLOADING) {
                return;
            }
        }
        for (UploadSection item : dataList) {
            // Items without an Observable are stored ones or finished ones. A failed item keeps
            // its Observable but is in state FAILURE, so it is not picked until retry.
            if (item.getObservable() != null && item.getState() == UploadSection.WATTING) {
                upload(item);
                return;
            }
        }
        // With nothing running and nothing waiting, the bottom bar is hidden.
        showUploadProgress(null);
    }

    @SuppressWarnings("unchecked")
    private void upload(final UploadSection item) {
        // The state is set before subscribing, so a startUpload call that comes during the upload
        // returns early.
        item.setState(UploadSection.UPLOADING);
        showUploadProgress(item);
        Subscriber<IUpload> subscriber = new Subscriber<IUpload>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.v(e.getMessage());
                // The Observable is kept here, but retry replaces it before the item can wait
                // again.
                item.setState(UploadSection.FAILURE);
                showToast(item.getImageName() + "上传失败：" + e.getMessage());
                EventBus.getDefault().post(new UploadProgressEvent(item));
                // The next waiting picture still starts after a failure, through onUploadNewTask.
                EventBus.getDefault().post(new UploadNewTaskEvent());//上传下一个
            }

            @Override
            public void onNext(IUpload iUpload) {
                // Clearing the Observable takes the item out of startUpload's search. The key
                // returned by the server becomes the image key.
                item.setObservable(null);
                item.setSubscriber(null);
                item.setState(UploadSection.SUCCESS);
                item.setImgKy(iUpload.getKey());
                EventBus.getDefault().post(new UploadProgressEvent(item));
                EventBus.getDefault().post(new UploadNewTaskEvent());//上传下一个
            }
        };
        item.setSubscriber(subscriber);
        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // toasts and the state changes above happen on the UI thread.
        item.getObservable().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgress(UploadProgressEvent event) {
        adapter.notifyDataSetChanged();
        // Only an item still uploading moves the bar. The final event for success or failure just
        // refreshes the list, and the next startUpload hides the bar when nothing is left.
        if (event.getItem().getState() == UploadSection.UPLOADING) {
            showUploadProgress(event.getItem());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadNewTask(UploadNewTaskEvent event) {
        startUpload();
    }

    /** The bar under the list: the uploading picture's progress, hidden when none is uploading. */
    private void showUploadProgress(UploadSection item) {
        // A null item means no upload is running.
        if (item == null) {
            layBottomProgress.setVisibility(View.GONE);
            percent.setText("已上传");
        } else {
            layBottomProgress.setVisibility(View.VISIBLE);
            progress.setProgress(item.getProgress());
            percent.setText("正在上传 " + item.getProgress() + "%");
        }
    }

    @OnClick(R.id.btnConfirmImage)
    public void confirmImage(View view) {
        // Read mode skips the checks, because nothing can be added there.
        if (!isRead() && !checkImages()) {
            return;
        }
        switch (uploadType) {
            case ReportImage:
                Intent intent = new Intent(this, AutherizationActivity.class);
                intent.putExtra(TReportCaseInfo.class.getSimpleName(), reportCase);
                intent.putExtra("type", operType);
                // Only in read mode does the authorization screen get the stored signature's path.
                if (isRead()) {
                    intent.putExtra("path", signPath);
                }
                startActivityForResult(intent, 0);
                break;
            case BatchListImage:
                // In read mode the batch is shown as it is. Otherwise it is first handed in by
                // key, and the batch the server returns is shown.
                if (isRead()) {
                    showBatch(batchInfo);
                } else {
                    AppApi.getInstance().submitBatchInfo(new LoadingSubscriber<TBatchInfo>(this) {
                        @Override
                        public void onNext(TBatchInfo batch) {
                            showBatch(batch);
                        }
                    }, batchInfo.getMBBC_KY());
                }
                break;
            default:
                // Every type other than the two named ones returns result 2 right away.
                setResult(2);
                finish();
        }
    }

    /** Every upload has ended and each type has its required number of stored images. */
    private boolean checkImages() {
        // A waiting or uploading image blocks confirming. A failed image does not block here, but
        // it is not counted as stored below.
        for (UploadSection item : dataList) {
            if (item.getState() == UploadSection.WATTING || item.getState() == UploadSection.UPLOADING) {
                showToast("影像正在上传，请稍候");
                return false;
            }
        }
        // In edit mode the SIGN type has no header, so it is never checked here.
        for (UploadSection header : dataList) {
            if (!header.isHeader) {
                continue;
            }
            int stored = 0;
            for (UploadSection item : dataList) {
                // Only finished images of the header's type count. For example, a required count
                // of 2 with one SUCCESS and one FAILURE gives 1 < 2, a toast and false.
                if (!item.isHeader && item.getState() == UploadSection.SUCCESS
                        && header.getTypeCode().equals(item.getTypeCode())) {
                    stored++;
                }
            }
            int required = UploadAdapter.requiredCount(header);
            if (stored < required) {
                showToast(header.getTypeName() + "至少需要上传" + required + "张");
                return false;
            }
        }
        return true;
    }

    private void showBatch(TBatchInfo batch) {
        Intent intent = new Intent(this, BatchConfirmActivity.class);
        intent.putExtra("TBatchInfo", batch);
        // The confirmation screen's RESULT_OK reaches onActivityResult below and closes this
        // screen too.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts. RESULT_OK from the authorization or batch screen is passed up
        // and this screen closes; any other result keeps it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
