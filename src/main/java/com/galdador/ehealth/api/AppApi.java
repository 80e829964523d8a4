/*
 * Wraps a Retrofit service with two generic endpoints, so every public call is a call name plus
 * name/value pairs. Each public method takes one of two paths. data checks Result, throws
 * ApiException on refusal and converts only Data; reply converts the whole JSON unchecked. Both
 * run the request on the io scheduler and deliver to the subscriber on the Android main thread.
 * One shared instance keeps the session key, which an OkHttp interceptor adds to each request.
 */
package com.galdador.ehealth.api;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.progress.ProgressListener;
import com.galdador.ehealth.api.progress.ProgressRequestBody;
import com.galdador.ehealth.app.AppConfig;
import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.response.CommonResponse;
import com.galdador.ehealth.response.ReportListResponse;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.Pharmacy.UserFund;
import com.galdador.model.MagazineType;
import com.galdador.model.Pharmacy;
import com.galdador.model.PharmacyRegisterInfo;
import com.galdador.model.PharmacyRegisterResult;
import com.galdador.model.PharmacyTrans;
import com.galdador.model.TBank;
import com.galdador.model.TBankInfo;
import com.galdador.model.TBatchInfo;
import com.galdador.model.TChatInfo;
import com.galdador.model.TClaimInfo;
import com.galdador.model.TDutybaseInfo;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TGroupInfo;
import com.galdador.model.TImageInfo;
import com.galdador.model.TImageType;
import com.galdador.model.TMagazineInfo;
import com.galdador.model.TPolicyInfo;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TReportLog;
import com.galdador.model.TUserInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.model.TVersionInfo;
import com.galdador.model.TWeatherInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The company server's calls. Each call posts its arguments as JSON to api/{call} with the session
 * key, and the reply is {Result: {ResultCode, ResultDesc}, Data}. A subscriber of a model gets Data,
 * and a non-zero ResultCode reaches it as an error with ResultDesc; a subscriber of a reply type
 * gets the whole reply.
 */
public class AppApi {
    /**
     * Created on the first getInstance call and then reused. The base URL is read only at that
     * moment.
     */
    private static AppApi instance;

    /**
     * The converter, the reply parsing and the upload query all use this one Gson, so they map
     * fields the same way.
     */
    private final Gson gson = new Gson();
    private final Service service;
    /**
     * Null until setSessionKey is called. The interceptor reads it per request, not when the
     * client is built, so a key set later applies to every request sent afterwards.
     */
    private String sessionKey;

    interface Service {
        /**
         * Posts to api/ plus the call name under the base URL; for example, call login goes to
         * api/login. The map is sent as a JSON object, and the reply is kept as a raw JsonObject
         * so data or reply can decide how to read it.
         */
        @POST("api/{call}")
        Observable<JsonObject> call(@Path("call") String call, @Body Map<String, Object> params);

        /** A file goes as the body, its arguments as JSON in the query. */
        @POST("api/{call}")
        Observable<JsonObject> upload(@Path("call") String call, @Query("params") String params, @Body RequestBody file);
    }

    /** A reply whose ResultCode is not 0. */
    public static class ApiException extends RuntimeException {
        /**
         * Unchecked, so it can be thrown inside map and reach the subscriber's onError.
         */
        public ApiException(String message) {
            super(message);
        }
    }

    /**
     * synchronized ensures concurrent first calls share one instance. AppContext must already
     * exist, since the URL comes from its string resources.
     */
    public static synchronized AppApi getInstance() {
        if (instance == null) {
            instance = new AppApi(AppContext.getInstance().getString(R.string.server_url));
        }
        return instance;
    }

    private AppApi(String baseUrl) {
        // A connect or read timeout reaches the subscriber as an IOException error, not as an
        // ApiException.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder request = chain.request().newBuilder();
                        // Requests sent while no key is set carry no SessionKey header.
                        if (sessionKey != null) {
                            request.header("SessionKey", sessionKey);
                        }
                        return chain.proceed(request.build());
                    }
                }).build();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Service.class);
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Takes alternating names and values: params("A", 1, "B", 2) gives {A=1, B=2}. An odd count
     * throws ArrayIndexOutOfBoundsException and a non-String name throws ClassCastException.
     * LinkedHashMap keeps the given order, and a repeated name keeps only its last value.
     */
    private static Map<String, Object> params(Object... namesAndValues) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    /** The reply's Data as the given type; a refusal becomes an ApiException. */
    private <T> Observable<T> data(Observable<JsonObject> reply, final Type type) {
        return reply.map(new Func1<JsonObject, T>() {
            @Override
            public T call(JsonObject json) {
                // The reply is parsed as ResultResponse only to check Result. A missing Result
                // throws the fixed message and a non-zero ResultCode throws its ResultDesc. Data
                // is converted only for code 0, and Gson gives null when Data is absent.
                ResultResponse result = gson.fromJson(json, ResultResponse.class);
                if (result.getResult() == null) {
                    throw new ApiException("服务器返回数据错误");
                }
                if (result.getResult().getResultCode() != 0) {
                    throw new ApiException(result.getResult().getResultDesc());
                }
                JsonElement data = json.get("Data");
                return gson.fromJson(data, type);
            }
        });
    }

    /** The whole reply as the given type. */
    private <T> Observable<T> reply(Observable<JsonObject> reply, final Type type) {
        return reply.map(new Func1<JsonObject, T>() {
            @Override
            public T call(JsonObject json) {
                // Nothing is checked here, so a refusal reaches onNext and the subscriber must
                // read the code itself.
                return gson.fromJson(json, type);
            }
        });
    }

    /**
     * The request runs on the io scheduler and the subscriber's callbacks run on the main thread,
     * so a subscriber may touch views directly.
     */
    private <T> Subscription subscribe(Observable<T> observable, Subscriber<T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The call name comes first and everything after it goes to params, so callers must keep
     * arguments in name, value order.
     */
    private <T> Subscription data(Subscriber<T> subscriber, Type type, String call, Object... params) {
        return subscribe(this.<T>data(service.call(call, params(params)), type), subscriber);
    }

    private <T> Subscription reply(Subscriber<T> subscriber, Type type, String call, Object... params) {
        return subscribe(this.<T>reply(service.call(call, params(params)), type), subscriber);
    }

    private Observable<JsonObject> upload(String call, String path, ProgressListener listener, Object... params) {
        RequestBody file = RequestBody.create(MediaType.parse("image/*"), new File(path));
        return service.upload(call, gson.toJson(params(params)), new ProgressRequestBody(file, listener));
    }

    // ---------------------------------------------------------------- account

    public Subscription login(Subscriber<AppConfig> subscriber, String userId, String password) {
        // The password is sent as given in USUS_PWD. Nothing here stores a session key from the
        // result; only setSessionKey does.
        return data(subscriber, AppConfig.class, "login", "USUS_ID", userId, "USUS_PWD", password);
    }

    public Subscription logout(Subscriber<CommonResponse<TUserInfo>> subscriber, String sysvKy) {
        // The TypeToken keeps the generic argument so Gson can build CommonResponse<TUserInfo>; a
        // plain class literal would lose it.
        return reply(subscriber, new TypeToken<CommonResponse<TUserInfo>>() {}.getType(), "logout", "SYSV_KY", sysvKy);
    }

    public Subscription register(Subscriber<TUserInfo> subscriber, TUserInfo user) {
        return data(subscriber, TUserInfo.class, "register", "user", user);
    }

    public Subscription findPwdCheck(Subscriber<TUserInfo> subscriber, String name, String certNo) {
        return data(subscriber, TUserInfo.class, "findPwdCheck", "USUS_NAME", name, "USUS_CERT_NO", certNo);
    }

    public Subscription changePassword(Subscriber<ResultResponse> subscriber, String ususKy, String password) {
        return reply(subscriber, ResultResponse.class, "changePassword", "USUS_KY", ususKy, "USUS_PWD", password);
    }

    public Subscription updatePwd(Subscriber<Object> subscriber, String oldPassword, String newPassword) {
        // Data is read as Object, so the subscriber only learns whether the call succeeded or
        // failed with an ApiException.
        return data(subscriber, Object.class, "updatePwd", "OLD_PWD", oldPassword, "NEW_PWD", newPassword);
    }

    // ---------------------------------------------------------------- report

    public Subscription getReportList(Subscriber<ReportListResponse.ReportModel> subscriber, String pageName) {
        return data(subscriber, ReportListResponse.ReportModel.class, "getReportList", "PAGE_NAME", pageName);
    }

    public Subscription getFieldConfig(Subscriber<List<TFieldConfig>> subscriber, String pageName) {
        // A list result needs a TypeToken so that Gson builds TFieldConfig elements rather than
        // generic maps.
        return data(subscriber, new TypeToken<List<TFieldConfig>>() {}.getType(), "getFieldConfig", "PAGE_NAME", pageName);
    }

    public Subscription reportConfigCheck(Subscriber<ResultResponse> subscriber, String caseType, String applAmt, String memeName) {
        return reply(subscriber, ResultResponse.class, "reportConfigCheck", "CASE_TYPE", caseType, "APPL_AMT", applAmt, "MEME_NAME", memeName);
    }

    public Subscription saveReport(Subscriber<TReportCaseInfo> subscriber, TReportCaseInfo caseInfo) {
        return data(subscriber, TReportCaseInfo.class, "saveReport", "report", caseInfo);
    }

    public Subscription deleteReport(Subscriber<ResultResponse> subscriber, String reptKy) {
        return reply(subscriber, ResultResponse.class, "deleteReport", "REPT_KY", reptKy);
    }

    public Subscription confirmReportInfo(Subscriber<TReportCaseInfo> subscriber, String reptKy) {
        return data(subscriber, TReportCaseInfo.class, "confirmReportInfo", "REPT_KY", reptKy);
    }

    public Subscription getReportLog(Subscriber<List<TReportLog>> subscriber, String reptKy) {
        return data(subscriber, new TypeToken<List<TReportLog>>() {}.getType(), "getReportLog", "REPT_KY", reptKy);
    }

    public Subscription getAccountConfigList(Subscriber<List<TUserReportConfigInfo>> subscriber) {
        // With no pairs, the posted body is an empty JSON object.
        return data(subscriber, new TypeToken<List<TUserReportConfigInfo>>() {}.getType(), "getAccountConfigList");
    }

    public Subscription getDefaultAccountConfig(Subscriber<TUserReportConfigInfo> subscriber) {
        return data(subscriber, TUserReportConfigInfo.class, "getDefaultAccountConfig");
    }

    public Subscription getAccountConfig(Subscriber<TUserReportConfigInfo> subscriber, String conKy) {
        return data(subscriber, TUserReportConfigInfo.class, "getAccountConfig", "CON_KY", conKy);
    }

    public Subscription insertAccountConfig(Subscriber<TUserReportConfigInfo> subscriber, TUserReportConfigInfo config) {
        return data(subscriber, TUserReportConfigInfo.class, "insertAccountConfig", "config", config);
    }

    public Subscription updateAccountConfig(Subscriber<ResultResponse> subscriber, TUserReportConfigInfo config) {
        return reply(subscriber, ResultResponse.class, "updateAccountConfig", "config", config);
    }

    public Subscription getBankList(Subscriber<List<TBank>> subscriber) {
        return data(subscriber, new TypeToken<List<TBank>>() {}.getType(), "getBankList");
    }

    public Subscription getBankInfo(Subscriber<TBankInfo> subscriber, String ususKy, String ususId, String compId, String memeKy) {
        return data(subscriber, TBankInfo.class, "getBankInfo", "USUS_KY", ususKy, "USUS_ID", ususId, "COMP_ID", compId, "MEME_KY", memeKy);
    }

    /** The steps of the company's report guide, in order. */
    public Subscription getReportGuide(Subscriber<List<String>> subscriber, String compId) {
        return data(subscriber, new TypeToken<List<String>>() {}.getType(), "getReportGuide", "COMP_ID", compId);
    }

    // ---------------------------------------------------------------- images

    public Subscription getImageTypes(Subscriber<List<TImageType>> subscriber, UploadType uploadType, String relationKy) {
        // The enum constant's name is what gets sent, so renaming a constant changes the request.
        return data(subscriber, new TypeToken<List<TImageType>>() {}.getType(), "getImageTypes", "UPLOAD_TYPE", uploadType.name(), "RELATION_KY", relationKy);
    }

    public Subscription getImages(Subscriber<List<TImageInfo>> subscriber, UploadType uploadType, String relationKy) {
        return data(subscriber, new TypeToken<List<TImageInfo>>() {}.getType(), "getImages", "UPLOAD_TYPE", uploadType.name(), "RELATION_KY", relationKy);
    }

    /**
     * Not subscribed: the caller schedules the upload.
     */
    public Observable<TImageInfo> uploadImage(UploadSection item, ProgressListener listener) {
        // Unlike other calls this is not passed through subscribe, so scheduling and threads are
        // up to the caller. A refusal still becomes an ApiException through data.
        return data(upload("uploadImage", item.getImagePath(), listener,
                "UPLOAD_TYPE", item.getUploadType().name(), "RELATION_KY", item.getRelationKy(),
                "TYPE_CODE", item.getTypeCode(), "TYPE_NAME", item.getTypeName(), "IMG_NAME", item.getImageName()),
                TImageInfo.class);
    }

    // ---------------------------------------------------------------- batch

    public Subscription getBatchInfoList(Subscriber<List<TBatchInfo>> subscriber, String gpgpKy, String plplId, String dtStart, String dtEnd) {
        // The dates are sent as the strings given, with no format check here.
        return data(subscriber, new TypeToken<List<TBatchInfo>>() {}.getType(), "getBatchInfoList", "GPGP_KY", gpgpKy, "PLPL_ID", plplId, "DT_START", dtStart, "DT_END", dtEnd);
    }

    public Subscription saveBatchInfo(Subscriber<TBatchInfo> subscriber, TBatchInfo batchInfo) {
        return data(subscriber, TBatchInfo.class, "saveBatchInfo", "batch", batchInfo);
    }

    /** Hands a batch in with its images; it leaves queue Q1001. */
    public Subscription submitBatchInfo(Subscriber<TBatchInfo> subscriber, String mbbcKy) {
        return data(subscriber, TBatchInfo.class, "submitBatchInfo", "MBBC_KY", mbbcKy);
    }

    public Subscription deleteBatchInfo(Subscriber<ResultResponse> subscriber, String mbbcKy) {
        return reply(subscriber, ResultResponse.class, "deleteBatchInfo", "MBBC_KY", mbbcKy);
    }

    /** The groups whose name holds the keyword; mngList, when given, is the managers' ids joined by commas. */
    public Subscription getGroupList(Subscriber<List<TGroupInfo>> subscriber, String name, String mngList) {
        return data(subscriber, new TypeToken<List<TGroupInfo>>() {}.getType(), "getGroupList", "GPGP_NAME", name, "MNG_LIST", mngList);
    }

    // ---------------------------------------------------------------- claims

    public Subscription getClaimInfo(Subscriber<List<TClaimInfo>> subscriber, String memeKy, String state, String dtStart, String dtEnd, String policyId) {
        return data(subscriber, new TypeToken<List<TClaimInfo>>() {}.getType(), "getClaimInfo", "MEME_KY", memeKy, "STATE", state, "DT_START", dtStart, "DT_END", dtEnd, "PLPL_ID", policyId);
    }

    public Subscription getDutyInfo(Subscriber<List<TDutybaseInfo>> subscriber, String climKy) {
        return data(subscriber, new TypeToken<List<TDutybaseInfo>>() {}.getType(), "getDutyInfo", "CLIM_KY", climKy);
    }

    public Subscription getPolicyInfo(Subscriber<List<TPolicyInfo>> subscriber, String memeKy) {
        return data(subscriber, new TypeToken<List<TPolicyInfo>>() {}.getType(), "getPolicyInfo", "MEME_KY", memeKy);
    }

    // ---------------------------------------------------------------- magazine

    public Subscription getMagazineTypeList(Subscriber<List<MagazineType>> subscriber) {
        return data(subscriber, new TypeToken<List<MagazineType>>() {}.getType(), "getMagazineTypeList");
    }

    public Subscription getMagazineList(Subscriber<List<TMagazineInfo>> subscriber, String typeCode) {
        return data(subscriber, new TypeToken<List<TMagazineInfo>>() {}.getType(), "getMagazineList", "TYPE_CODE", typeCode);
    }

    public Subscription searchMagazine(Subscriber<List<TMagazineInfo>> subscriber, String keyword) {
        return data(subscriber, new TypeToken<List<TMagazineInfo>>() {}.getType(), "searchMagazine", "KEYWORD", keyword);
    }

    // ---------------------------------------------------------------- pharmacy

    public Subscription getRegister(Subscriber<PharmacyRegisterInfo> subscriber) {
        return data(subscriber, PharmacyRegisterInfo.class, "getRegister");
    }

    public Subscription saveRegister(Subscriber<PharmacyRegisterInfo> subscriber, String imagePath, ProgressListener listener, String phoneNum) {
        // Uses the same upload path as uploadImage but is subscribed here, so it runs on io and
        // answers on the main thread.
        return subscribe(this.<PharmacyRegisterInfo>data(upload("saveRegister", imagePath, listener, "YFZF_MEME_MOBILE_PHONE", phoneNum), PharmacyRegisterInfo.class), subscriber);
    }

    public Subscription confirmRegister(Subscriber<PharmacyRegisterResult> subscriber, String phoneNum) {
        // Goes through reply, so the subscriber receives the whole reply even when the server
        // refuses.
        return reply(subscriber, PharmacyRegisterResult.class, "confirmRegister", "YFZF_MEME_MOBILE_PHONE", phoneNum);
    }

    public Subscription queryUserFund(Subscriber<List<UserFund.Fund>> subscriber, String cardNo, int page, int size) {
        // page and size are ints and are written as JSON numbers.
        return data(subscriber, new TypeToken<List<UserFund.Fund>>() {}.getType(), "queryUserFund", "CARD_NO", cardNo, "PAGE", page, "SIZE", size);
    }

    /** The card's payments, newest first. */
    public Subscription queryTrans(Subscriber<List<PharmacyTrans>> subscriber, String cardNo) {
        return data(subscriber, new TypeToken<List<PharmacyTrans>>() {}.getType(), "queryTrans", "CARD_NO", cardNo);
    }

    /** The pharmacies near the place, nearest first, with their DISTANCE in metres. */
    public Subscription getNearbyPharmacies(Subscriber<List<Pharmacy>> subscriber, double latitude, double longitude) {
        // Coordinates go as JSON numbers in the order latitude, then longitude.
        return data(subscriber, new TypeToken<List<Pharmacy>>() {}.getType(), "getNearbyPharmacies", "LATITUDE", latitude, "LONGITUDE", longitude);
    }

    // ---------------------------------------------------------------- more

    public Subscription getNewestVersion(Subscriber<TVersionInfo> subscriber) {
        return data(subscriber, TVersionInfo.class, "getNewestVersion");
    }

    /** The user's conversations of the type, "ALL" for every one. */
    public Subscription getChatList(Subscriber<List<TChatInfo>> subscriber, String type) {
        return data(subscriber, new TypeToken<List<TChatInfo>>() {}.getType(), "getChatList", "TYPE", type);
    }

    // ---------------------------------------------------------------- weather

    /** The city's weather for today and the next two days; city 0 asks for the server's default city. */
    public Subscription getWeather(Subscriber<TWeatherInfo> subscriber, int cityId) {
        // cityId is sent as a JSON number.
        return data(subscriber, TWeatherInfo.class, "getWeather", "CITY_ID", cityId);
    }
}
