/*
 * Builds the "mine" tab: a profile header, earnings panels, account balances and a grid of
 * shortcut entries, all of which change with login state. onResume starts the requests (notice
 * flag, and user info plus account when logged in), and response routes each result by its tag to
 * a setter that fills the views. Click handlers send users without a token to the login screen
 * first; the others open activities or pass values on through postSticky. The customer-service
 * entry goes from a permission request, through permissionSuccess and a tel_text request, to the
 * phone dialog, whose call button dials the number from that response.
 */
package com.pelsarix.allhs.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.centos.base.AppConstant;
import com.centos.base.base.BaseFragment;
import com.centos.base.dialog.XDialog;
import com.centos.base.interfaces.RxJavaCallBack;
import com.centos.base.widget.CircleImageView;
import com.centos.base.widget.XGridView;
import com.pelsarix.allhs.Constant;
import com.pelsarix.allhs.R;
import com.pelsarix.allhs.adapter.MineInfoAdapter;
import com.pelsarix.allhs.alipay.AliManage;
import com.pelsarix.allhs.bean.ResAccountBean;
import com.pelsarix.allhs.bean.ResHasNoticeBean;
import com.pelsarix.allhs.bean.ResTelHintBean;
import com.pelsarix.allhs.bean.ResUserInfoBean;
import com.pelsarix.allhs.ui.home.AppNoticeActivity;
import com.pelsarix.allhs.ui.home.AppPrivilegeActivity;
import com.pelsarix.allhs.ui.mine.AppBazaarActivity;
import com.pelsarix.allhs.ui.mine.AppInviteActivity;
import com.pelsarix.allhs.ui.mine.AppNotificationActivity;
import com.pelsarix.allhs.ui.mine.AppOrderActivity;
import com.pelsarix.allhs.ui.mine.AppScoreActivity;
import com.pelsarix.allhs.ui.mine.AppVipActivity;
import com.pelsarix.allhs.ui.mine.AppWithdrawActivity;
import com.pelsarix.allhs.ui.system.AppLoginActivity;
import com.pelsarix.allhs.ui.system.AppSettingActivity;
import com.pelsarix.allhs.ui.web.AppWebActivity;
import com.pelsarix.allhs.utils.SPUtils;
import com.pelsarix.allhs.utils.Utility;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.M)
public class AppMineFragment extends BaseFragment implements View.OnClickListener, RxJavaCallBack, OnRefreshListener, AdapterView.OnItemClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.sTitle)
    TextView sTitle;
    @BindView(R.id.sAvatar)
    CircleImageView sAvatar;
    @BindView(R.id.sVIP)
    ImageView sVIP;
    @BindView(R.id.sHint)
    TextView sHint;
    @BindView(R.id.mOldEarnings)
    LinearLayout mOldEarnings;
    @BindView(R.id.mNewEarnings)
    LinearLayout mNewEarnings;
    @BindView(R.id.sEarnings)
    LinearLayout sEarnings;
    @BindView(R.id.sAccount1)
    TextView sAccount1;
    @BindView(R.id.sAccount12)
    TextView sAccount12;
    @BindView(R.id.sAccount2)
    TextView sAccount2;
    @BindView(R.id.sAccount3)
    TextView sAccount3;
    @BindView(R.id.sAccount32)
    TextView sAccount32;
    @BindView(R.id.sAccount4)
    TextView sAccount4;
    @BindView(R.id.sAccount42)
    TextView sAccount42;
    @BindView(R.id.sAccount5)
    TextView sAccount5;
    @BindView(R.id.sWithdraw1)
    LinearLayout sWithdraw1;
    @BindView(R.id.sWithdraw12)
    LinearLayout sWithdraw12;
    @BindView(R.id.sWithdraw2)
    LinearLayout sWithdraw2;
    @BindView(R.id.sInfoList)
    XGridView sInfoList;
    @BindView(R.id.mPhone)
    TextView mPhone;
    @BindView(R.id.mLevel)
    TextView mLevel;
    @BindView(R.id.mValidity)
    TextView mValidity;
    @BindView(R.id.mRenew)
    TextView mRenew;
    @BindView(R.id.mNotice)
    RelativeLayout mNotice;
    @BindView(R.id.mNoticeHint)
    ImageView mNoticeHint;
    @BindView(R.id.sMineInfoLayout)
    RelativeLayout sMineInfoLayout;
    @BindView(R.id.sLoginLayout)
    LinearLayout sLoginLayout;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.sLogin)
    TextView sLogin;

    /**
     * Null until a successful account response; the withdraw handlers check it before reading
     * balances.
     */
    private ResAccountBean.ResultBean account;

    /**
     * The grid labels; onItemClick routes by these exact strings, so changing one here without its
     * case there leaves that entry doing nothing.
     */
    private List<String> mItemList;
    private XDialog telHintDialog;
    /**
     * Set only by a successful tel_text response, which is the only place the dialog using it is
     * shown.
     */
    private ResTelHintBean.ResultBean telBean;

    @Override
    protected int getLayoutId() {
        return R.layout.we_fragment;
    }

    @Override
    protected void initView() {
        supportToolBar(mToolbar);
        mItemList = new ArrayList<>();
        mItemList.add("我的订单");
        mItemList.add("我的市场");
        mItemList.add("我的邀请码");
        mItemList.add("我的申请");
        mItemList.add("我的消息");
        mItemList.add("我的设置");
        mItemList.add("一键客服");
        mItemList.add("帮助中心");

        // The dialog has to exist before initListener registers its cancel and call buttons, or
        // those calls would run on null.
        telHintDialog = mDialogManager.dialogFromCenter(getActivity(), R.layout.ui_tel_hint_layout);
    }

    @Override
    protected void initListener() {
        sEarnings.setOnClickListener(this);
        sAvatar.setOnClickListener(this);
        sLoginLayout.setOnClickListener(this);
        mNotice.setOnClickListener(this);
        mRenew.setOnClickListener(this);
        sRefreshLayout.setOnRefreshListener(this);
        telHintDialog.setOnClickListener(R.id.mCancel, this);
        telHintDialog.setOnClickListener(R.id.mCall, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notice flag is requested on every resume, logged in or not.
        sHttpManager.hasNotice(getActivity(), SPUtils.getToken(), "has_notice", this);
        // With no stored token the profile area is swapped for the login prompt, the new earnings
        // panel is shown and every balance label is reset to zero, so a previous user's figures
        // don't stay on screen.
        if (isEmpty(s.getString("TOKEN"))) {
            sMineInfoLayout.setVisibility(View.GONE);
            sLoginLayout.setVisibility(View.VISIBLE);
            mOldEarnings.setVisibility(View.GONE);
            mNewEarnings.setVisibility(View.VISIBLE);
            sAccount1.setText("0");
            sAccount2.setText("0");
            sAccount3.setText("0");
            sAccount4.setText("0");
            sAccount5.setText("0");
            sAccount12.setText("0");
            sAccount32.setText("0");
            sAccount42.setText("0");
        } else {
            sMineInfoLayout.setVisibility(View.VISIBLE);
            sLoginLayout.setVisibility(View.GONE);
            // Both results come back through response, which sends them to setUserInfo and
            // setAccount.
            sHttpManager.userInfo(getActivity(), SPUtils.getToken(), "user-info", this);
            sHttpManager.getAccount(getActivity(), SPUtils.getToken(), this);
        }
    }

    @Override
    public void initData() {
        // Uses the list filled in initView, so initView must have run first.
        MineInfoAdapter adapter = new MineInfoAdapter(getActivity(), mItemList, R.layout.ui_mine_info_item_layout);
        sInfoList.setAdapter(adapter);
        sInfoList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // This guard runs before the switch, so every id handled below, the dialog buttons
        // included, needs a token.
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.sAvatar:
                goTo(AppSettingActivity.class);
                break;
            case R.id.mNotice:
                goTo(AppNotificationActivity.class);
                break;
            case R.id.mRenew:
                postSticky(null, "", "bottom_show");
                goTo(AppVipActivity.class);
                break;
            case R.id.sEarnings:
                // USER_LEVEL is the value setUserInfo last saved; level 1 or the ON_LINE flag
                // opens the VIP page, and anything else opens the privilege page.
                if (s.getInt("USER_LEVEL") == 1 || s.getBoolean(Constant.ON_LINE)) {
                    goTo(AppVipActivity.class);
                } else {
                    goTo(AppPrivilegeActivity.class);
                }
                break;
            case R.id.sLoginLayout:
                postSticky(null, "", "un_new_main");
                goToFromBottom(AppLoginActivity.class);
                break;
            case R.id.mCall:
                // telBean is non-null here, because the dialog is shown only after tel_text has
                // set it.
                Utility.makePhone(getActivity(), telBean.getTel());
                telHintDialog.dismiss();
                break;
            case R.id.mCancel:
                telHintDialog.dismiss();
                break;
        }
    }

    @OnClick({R.id.sWithdraw1, R.id.sWithdraw12, R.id.sWithdraw2})
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.sWithdraw1:
            case R.id.sWithdraw12:
                // Both withdraw buttons send type "1" with the balance; the third sends type "2"
                // with the upmoney amount. Either stops with a toast if the account hasn't loaded
                // yet or the amount is empty.
                if (account == null || isEmpty(account.getBalance())) {
                    toast("数据有误, 请稍后重试");
                    return;
                }
                postSticky(null, "1", account.getBalance());
                goTo(AppWithdrawActivity.class);
                break;
            case R.id.sWithdraw2:
                if (account == null || isEmpty(account.getUpmoney())) {
                    toast("数据有误, 请稍后重试");
                    return;
                }
                postSticky(null, "2", account.getUpmoney());
                goTo(AppWithdrawActivity.class);
                break;
        }

    }

    @Override
    public void response(Object result, String url) {
        // Results are matched on the tag string given with each request.
        switch (url) {
            case "user-info":
                setUserInfo(result);
                break;
            case "account":
                setAccount(result);
                break;
            case "has_notice":
                setNotice(result);
                break;
            case "tel_text":
                ResTelHintBean hintBean = gson(result, ResTelHintBean.class);
                // On a non-200 code the method returns before the refresh header below is closed.
                if (!hintBean.getCode().equals("200")) {
                    toast(hintBean.getMsg());
                    return;
                }
                telBean = hintBean.getResult();
                telHintDialog.setText(R.id.sDefaultText, telBean.getMsg());
                telHintDialog.show();
                break;
        }
        // Ends any pull-to-refresh started by onRefresh, whichever handled result came back.
        sRefreshLayout.closeHeaderOrFooter();
    }

    private void setNotice(Object result) {
        ResHasNoticeBean hasNoticeBean = gson(result, ResHasNoticeBean.class);
        if (!hasNoticeBean.getCode().equals("200")) {
            toast(hasNoticeBean.getMsg());
            return;
        }
        // The result must be an integer string; "3" shows the red-dot hint and "0" hides it, and a
        // non-numeric value throws NumberFormatException.
        int hasNotice = Integer.parseInt(hasNoticeBean.getResult());
        mNoticeHint.setVisibility(hasNotice > 0 ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void setUserInfo(Object result) {
        ResUserInfoBean userInfoBean = gson(result, ResUserInfoBean.class);
        // The result object is taken before the code check, but it is used only in the 200 branch.
        ResUserInfoBean.ResultBean resultBean = userInfoBean.getResult();
        if (!userInfoBean.getCode().equals("200")) {
            toast("信息获取失败");
        } else {
            // Saving the level first lets the earnings click handler and the checks below read the
            // level from this response.
            s.putInt("USER_LEVEL", resultBean.getLevel());
            // A use_newprofit value other than 1 or 2 leaves both earnings panels as they were.
            if (resultBean.getUse_newprofit() == 1) {
                mOldEarnings.setVisibility(View.VISIBLE);
                mNewEarnings.setVisibility(View.GONE);
            } else if (resultBean.getUse_newprofit() == 2) {
                // With use_newprofit 2, a level above 5 shows the old earnings panel and any other
                // level shows the new one.
                mOldEarnings.setVisibility(s.getInt("USER_LEVEL") > 5 ? View.VISIBLE : View.GONE);
                mNewEarnings.setVisibility(s.getInt("USER_LEVEL") > 5 ? View.GONE : View.VISIBLE);
            }
            // Falls back to the phone number when no nickname is set.
            mPhone.setText(isEmpty(resultBean.getNick_name()) ? resultBean.getPhone() : resultBean.getNick_name());
            mLevel.setText("级别：" + resultBean.getGrade_name());
            // The grade name decides the VIP prompt: the plain-member grade gets the upgrade text
            // and the VIP icon, and any other grade gets the premium text with the icon hidden.
            if (resultBean.getGrade_name().equals("普通会员")) {//判断VIP
                sHint.setText("开通VIP会员  |  享更多专属特权");
                sVIP.setVisibility(View.VISIBLE);
            } else {
                sHint.setText("VIP至尊会员  |  尊享特权一折起 >");
                sVIP.setVisibility(View.GONE);
            }
            // The renew button appears only for level 2.
            mRenew.setVisibility(resultBean.getLevel() == 2 ? View.VISIBLE : View.GONE);
            // USER_LEVEL was written from resultBean.getLevel() above, so this switch follows the
            // level in this response.
            switch (s.getInt("USER_LEVEL")) {
                case 1:
                    mValidity.setVisibility(View.GONE);
                    break;
                case 2:
                    // For level 2 with an empty end time, the break leaves mValidity as it already
                    // was instead of hiding it.
                    if (isEmpty(resultBean.getEnd_time())) break;
                    mValidity.setVisibility(View.VISIBLE);
                    mValidity.setText("有效期: " + resultBean.getEnd_time());
                    break;
                default:
                    mValidity.setVisibility(View.GONE);
            }
            // Falls back to the bundled default avatar when the response has no avatar URL.
            if (!isEmpty(resultBean.getAvatar())) {
                glide(resultBean.getAvatar(), sAvatar);
            } else {
                glide(R.drawable.icon_default_avatar, sAvatar);
            }
        }
    }

    private void setAccount(Object result) {
        ResAccountBean accountBean = gson(result, ResAccountBean.class);
        if (!accountBean.getCode().equals("200")) {
            sRefreshLayout.closeHeaderOrFooter();
            toast(accountBean.getMsg());
        } else {
            // Kept for the withdraw buttons, which forward its balance or upmoney amount.
            account = accountBean.getResult();
            // The labels with a "2" suffix repeat the balance, total balance and dbalance values,
            // so whichever earnings panel is showing has the same figures.
            sAccount1.setText(account.getBalance());
            sAccount2.setText(account.getUpmoney());
            sAccount3.setText(account.getTotalbalance());
            sAccount4.setText(account.getDbalance());
            sAccount5.setText(account.getTotalupmoney());
            sAccount12.setText(account.getBalance());
            sAccount32.setText(account.getTotalbalance());
            sAccount42.setText(account.getDbalance());
        }
    }

    @Override
    public void error(String error) {
        // Closes the refresh header so a failed request doesn't leave the pull-to-refresh
        // spinning.
        sRefreshLayout.closeHeaderOrFooter();
        toast(error);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refreshing just runs the resume logic again, which re-sends every request for the
        // current login state.
        onResume();
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        // 1001 is the code the customer-service grid entry passes to requestPermission; once
        // granted, the tel_text request fetches the dialog text and number.
        if (requestCode == 1001) {
            sHttpManager.telText(getActivity(), this);
        }
    }

    /**
     * Needs an app token and then an Alibaba session: with both the saved flag and an access token
     * present it opens the order list, and otherwise it starts the Alibaba login first.
     */
    private void goOrder() {
        //判断登录态
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
        } else if (s.getBoolean("IS_ALI_LOGIN") && !TextUtils.isEmpty(SPUtils.getAccessToken())) {
            //订单
            goTo(AppOrderActivity.class);
        } else {//更新授权到后台接口
            AliManage.aliLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String nickName) {
                    // On success the flag and session access token are saved before updateBorder
                    // sends them to the backend with this fragment as the callback, so a later tap
                    // takes the direct order-list branch.
                    s.putBoolean("IS_ALI_LOGIN", true);
                    SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
                    sHttpManager.updateBorder(getActivity(), SPUtils.getToken(), SPUtils.getAccessToken(), AppMineFragment.this);
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Dismisses any progress dialog still showing and reports the failed
                    // authorization.
                    hideProgressDialog();
                    toast("淘宝授权失败");
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        // The position indexes mItemList, so the grid order is the list order from initView.
        switch (mItemList.get(i)) {
            case "我的订单":
                goOrder();
                break;
            case "我的市场":
                goTo(AppBazaarActivity.class);
                break;
            case "积分商城":
                goTo(AppScoreActivity.class);
                break;
            case "我的邀请码":
                goTo(AppInviteActivity.class);
                break;
            case "帮助中心":
                AppWebActivity.openMain(getActivity(), "常见问题", "http://app.example/html/help.html");
                break;
            case "我的申请":
                AppWebActivity.openMain(getActivity(), "申请合伙人", "http://app.example/app/mobile/apply_partner?uid=" + s.getString("USER_ID"));
                break;
            case "一键客服":
                // The permission result arrives in permissionSuccess with code 1001.
                requestPermission(AppConstant.CALL_REQUEST_PERMISSIONS, 1001);
                break;
            case "我的消息":
                goTo(AppNoticeActivity.class);
                break;
            case "我的设置":
                goTo(AppSettingActivity.class);
                break;
        }
    }
}
