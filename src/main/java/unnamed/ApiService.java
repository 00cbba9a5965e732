/*
 * Declares the backend calls as Retrofit methods returning RxJava Observables, built against the
 * base URL chosen in ApiServiceProvider. Paths are relative, so they are appended to that base
 * URL. Each Observable issues its HTTP request when subscribed, and most answers are wrapped in
 * ApiResult so ApiSubscriber can read the business code; the sleep banner and category calls
 * declare their own response types instead.
 */
package unnamed;

import com.velratia.sunalone.entity.ProjectInfo;
import com.velratia.sunalone.entity.adconfig.AdConfigData;
import com.velratia.sunalone.entity.adconfig.AdConfigInfoBean;
import com.velratia.sunalone.entity.login.UserBean;
import com.velratia.sunalone.entity.login.UserInfo;
import com.velratia.sunalone.entity.login.UserTokenVO;
import com.velratia.sunalone.entity.sleep.ResponseBannerBean;
import com.velratia.sunalone.entity.sleep.ResponseTabBean;
import com.velratia.sunalone.entity.sleep.SleepExclusiveBean;
import com.velratia.sunalone.entity.sleep.SleepListDataBean;
import com.velratia.sunalone.entity.update.VersionData;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's backend endpoints. Token-bound calls take "Bearer " + the access token.
 */
public interface ApiService {

    /** body: uid. data: the tourist's uid. */
    @POST("user/tourist/register")
    Observable<ApiResult<String>> registerTourist(@Body Map<String, String> body);

    /** body: mobile (a phone number or an e-mail), type. */
    @POST("user/sms/send")
    Observable<ApiResult<String>> sendSmsCode(@Body Map<String, String> body);

    /**
     * The UserBean is serialized to JSON by the Gson converter as the request body.
     */
    @POST("user/login/sms")
    Observable<ApiResult<UserTokenVO>> loginBySms(@Body UserBean user);

    /** body: refreshToken. */
    @POST("user/token/refresh")
    Observable<ApiResult<UserTokenVO>> refreshToken(@Body Map<String, String> body);

    /**
     * The Authorization value must already carry the Bearer prefix; the method adds nothing to the
     * token.
     */
    @GET("user/info")
    Observable<ApiResult<UserInfo>> getUserInfo(@Header("Authorization") String token);

    /**
     * Same header rule as getUserInfo: the caller builds the full "Bearer " plus token value.
     */
    @POST("user/logout")
    Observable<ApiResult<String>> logout(@Header("Authorization") String token);

    @POST("user/delete")
    Observable<ApiResult<String>> deleteAccount(@Header("Authorization") String token);

    /**
     * Unauthenticated; AdConfigPresenter is its caller and reads the list from the envelope's
     * data.
     */
    @GET("ad/config")
    Observable<ApiResult<List<AdConfigData>>> getAdConfig();

    /** data is null when the slot has no ad. */
    @GET("ad/product")
    Observable<ApiResult<AdConfigInfoBean>> getAdProduct(@Query("position") int position);

    /** project: "pid-uid". */
    @GET("project/info")
    Observable<ApiResult<ProjectInfo>> getProjectInfo(@Query("project") String project);

    /** version: the app's own, e.g. "v1.0.0"; null when unknown. */
    @GET("app/version")
    Observable<ApiResult<VersionData>> getVersion(@Query("platform") String platform, @Query("version") String version);

    /**
     * Returns ResponseBannerBean directly rather than an ApiResult, so ApiServiceProvider.request
     * accepts this call only if that type extends ApiResult.
     */
    @GET("sleep/banner")
    Observable<ResponseBannerBean> getSleepBanner();

    @GET("sleep/exclusive")
    Observable<ApiResult<SleepExclusiveBean>> getSleepExclusive();

    /**
     * Like getSleepBanner, the answer type is not declared as ApiResult.
     */
    @GET("sleep/category")
    Observable<ResponseTabBean> getSleepTabs();

    /** page counts from 1. */
    @GET("sleep/list")
    Observable<ApiResult<SleepListDataBean>> getSleepListData(@Query("categoryId") int category, @Query("page") int page, @Query("size") int size);
}
