/*
 * Declares paired view and presenter callbacks for a model-view-presenter split: a screen calls a
 * presenter's refreshData with its input, and the presenter answers through its view's
 * setDataSuccess or loadFail. Each presenter is tied by BasePresenter's type argument to exactly
 * one view here, and each view is bound by exactly one presenter. The views differ only in payload
 * type and in what a failure reports.
 */
package com.velratia.sunalone.page.login;

import com.velratia.sunalone.entity.login.UserBean;
import com.velratia.sunalone.entity.login.UserInfo;
import com.velratia.sunalone.entity.login.UserTokenVO;

import unnamed.BasePresenter;
import unnamed.BaseView;

public interface LoginContract {

    /**
     * Bound by RefreshPresenter; its failure callback carries no code or message.
     */
    interface StringResultView extends BaseView {
        void setDataSuccess(String result,boolean isFromNet,boolean isSuccess);

        void loadFail();
    }

    /**
     * Bound by RefreshIntPresenter; failure passes both an int and a message.
     */
    interface IntResultView extends BaseView {
        void setDataSuccess(int result);

        void loadFail(int result,String msg);
    }
    /**
     * Same method shapes as StringLoadView; StringRefreshPresenter binds this one and
     * StringPresenter binds the other.
     */
    interface StringFlagView extends BaseView {
        /**
         * 显示网络请求返回数据
         */
        void setDataSuccess(String data, boolean isFromNet, boolean isSuccess);

        /**
         * 显示网络请求返回失败错误
         */
        void loadFail();
    }

    interface StringLoadView extends BaseView {
        /**
         * 显示网络请求返回数据
         */
        void setDataSuccess(String data, boolean isFromNet, boolean isSuccess);

        /**
         * 显示网络请求返回失败错误
         */
        void loadFail();
    }

    /**
     * Bound by UserBeanPresenter; success gets a single string and failure an error message, with
     * no flags.
     */
    interface UserBeanView extends BaseView {
        /**
         * 显示网络请求返回数据
         */
        void setDataSuccess(String data);

        /**
         * 显示网络请求返回失败错误
         */
        void loadFail(String errorMsg);
    }

    /**
     * Sends two device strings and answers through TokenFlagView with either a UserTokenVO or a
     * failure code and message.
     */
    interface TwoStringPresenter extends BasePresenter<TokenFlagView> {

        /**
         * 访问网络刷新页面内容
         */
        void refreshData(String deviceId, String deviceSn);
    }

    interface StringPresenter extends BasePresenter<StringLoadView> {

        /**
         * 访问网络刷新页面内容
         */
        void refreshData(String sn);
    }
    interface StringRefreshPresenter extends BasePresenter<StringFlagView> {

        /**
         * 访问网络刷新页面内容
         */
        void refreshData(String sn);
    }
    interface RefreshPresenter extends BasePresenter<StringResultView> {

        /**
         * 访问网络刷新页面内容
         */
        void refreshData();
    }

    interface RefreshIntPresenter extends BasePresenter<IntResultView> {

        /**
         * 访问网络刷新页面内容
         */
        void refreshData();
    }

    interface UserBeanPresenter extends BasePresenter<UserBeanView> {

        /**
         * 访问网络刷新页面内容
         */
        void refreshData(UserBean sn);
    }
    interface TokenFlagView extends BaseView {
        /**
         * 显示网络请求返回数据
         */
        void setDataSuccess(UserTokenVO data, boolean isFromNet, boolean isSuccess);

        /**
         * 显示网络请求返回失败错误
         */
        void loadFail(int code,String msg);
    }

    /**
     * Same success shape as TokenFlagView, but failure carries nothing; bound by
     * TokenRefreshPresenter.
     */
    interface TokenResultView extends BaseView {
        /**
         * 显示网络请求返回数据
         */
        void setDataSuccess(UserTokenVO data, boolean isFromNet, boolean isSuccess);

        /**
         * 显示网络请求返回失败错误
         */
        void loadFail();
    }

    interface TokenRefreshPresenter extends BasePresenter<TokenResultView> {

        /**
         * 访问网络刷新页面内容
         */
        void refreshData();
    }

    /**
     * Gets a parsed UserInfo, and failure passes only an int code; bound by InfoRefreshPresenter.
     */
    interface UserInfoResultView extends BaseView {
        /**
         * 显示网络请求返回数据
         */
        void setDataSuccess(UserInfo data, boolean isFromNet, boolean isSuccess);

        /**
         * 显示网络请求返回失败错误
         */
        void loadFail(int code);
    }

    interface InfoRefreshPresenter extends BasePresenter<UserInfoResultView> {

        /**
         * 访问网络刷新页面内容
         */
        void refreshData();
    }

    /**
     * Bound by UserInfoPresenter, which sends a UserInfo yet receives a string rather than an
     * object.
     */
    interface UserInfoView extends BaseView {
        /**
         * 显示网络请求返回数据
         */
        void setDataSuccess(String data,boolean isFromNet,boolean isSuccess);

        /**
         * 显示网络请求返回失败错误
         */
        void loadFail(int code);
    }

    interface UserInfoPresenter extends BasePresenter<UserInfoView> {

        /**
         * 访问网络刷新页面内容
         */
        void refreshData(UserInfo userInfo);
    }

    /**
     * Both callbacks lead with an int code; bound by LoginBeanPresenter, which sends a UserBean.
     */
    interface LoginTokenView extends BaseView {
        /**
         * 显示网络请求返回数据
         */
        void setDataSuccess(int code ,UserTokenVO data);

        /**
         * 显示网络请求返回失败错误
         */
        void loadFail(int code ,String data);
    }

    interface LoginBeanPresenter extends BasePresenter<LoginTokenView> {

        /**
         * 访问网络刷新页面内容
         */
        void refreshData(UserBean sn);
    }
}
