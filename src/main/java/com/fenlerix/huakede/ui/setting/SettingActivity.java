/*
 * Profile settings screen: it loads the user's profile from the server, lets the user edit
 * nickname, gender, birthday and avatar on screen, and submits them together on confirm. initView
 * reads userId and ticket from the "rbCube" preferences and requests the profile, and
 * returnUserInfo fills the views and caches the values. Picking an avatar uploads the image at
 * once and keeps the returned path in imageUrl, which the confirm button sends with the other
 * edits. A successful save writes the new values back to preferences and closes the screen, while
 * result code 6 wipes preferences and returns to login.
 */
package com.fenlerix.huakede.ui.setting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.fenlerix.huakede.R;
import com.fenlerix.huakede.base.base.BaseActivity;
import com.fenlerix.huakede.base.commonutils.GlideCacheEngine;
import com.fenlerix.huakede.base.commonutils.GlideEngine;
import com.fenlerix.huakede.base.commonutils.ImageLoaderUtils;
import com.fenlerix.huakede.base.commonutils.ToastUitl;
import com.fenlerix.huakede.base.commonwidget.LoadingTip;
import com.fenlerix.huakede.bean.BaseErrorBean;
import com.fenlerix.huakede.bean.UserInfo;
import com.fenlerix.huakede.ui.login.LoginActivity;
import com.fenlerix.huakede.ui.setting.modifyPassword.ModifyPasswordActivity;
import com.fenlerix.huakede.ui.setting.modifyPhone.ModifyPhoneActivity;
import com.fenlerix.huakede.ui.view.pickerview.popwindow.DatePickerPopWin;
import com.fenlerix.huakede.util.Prefer.EnhancedEditor;
import com.fenlerix.huakede.util.Prefer.FastSharedPreferences;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingActivity extends BaseActivity<SettingPresenter, SettingModel> implements SettingContract.View {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.relative_head)
    RelativeLayout relativeHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.relative_nickname)
    RelativeLayout relativeNickname;
    @BindView(R.id.rbMale)
    MaterialRadioButton rbMale;
    @BindView(R.id.rbFemale)
    MaterialRadioButton rbFemale;
    @BindView(R.id.rgGender)
    RadioGroup rgGender;
    @BindView(R.id.relative_gender)
    RelativeLayout relativeGender;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.relative_phone)
    RelativeLayout relativePhone;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.relative_birthday)
    RelativeLayout relativeBirthday;

    /**
     * Read from preferences in initView; ticket is prefixed with "Bearer " on every profile
     * request.
     */
    private String userId;
    private String ticket;

    /**
     * Current gender selection, "M" or "F"; the rgGender listener keeps it in step and confirm
     * sends it.
     */
    private String sexNo = "M";
    /**
     * Copied from the text view when confirm is pressed, so returnUpdateUserApp caches exactly
     * what was sent.
     */
    private String birthday;
    /**
     * Server path of the uploaded avatar, set only by a successful returnUpload; while it is
     * empty, confirm sends the cached avatar instead.
     */
    private String imageUrl;
    private Calendar calendar;
    /**
     * Nickname snapshot taken on confirm, paired with birthday above.
     */
    private String name;
    /**
     * Editor shared by the methods below; each put is followed by apply.
     */
    private EnhancedEditor edit;
    private FastSharedPreferences fastSharedPreferences;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Both values default to empty when nothing is stored.
        fastSharedPreferences = FastSharedPreferences.get("rbCube");
        edit = fastSharedPreferences.edit();
        userId = fastSharedPreferences.getString("userId", "");
        ticket = fastSharedPreferences.getString("ticket", "");

        topbar.setTitle(getString(R.string.setting)).setTextColor(ContextCompat.getColor(this, R.color.alpha_95_black));
        topbar.addLeftImageButton(R.mipmap.back_icon, R.mipmap.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the year is read from calendar, to bound the birthday picker.
        calendar = Calendar.getInstance();
        // The request is asynchronous; the reply arrives in returnUserInfo.
        mPresenter.getUserInfo("Bearer " + ticket, userId);


        // This listener is registered before the profile reply arrives, so checking a radio button
        // in returnUserInfo also updates the sexNo field through it.
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbMale:
                        sexNo = "M";
                        break;
                    case R.id.rbFemale:

                        sexNo = "F";
                        break;
                }
            }
        });

    }

    @Override
    public void completeTip() {

    }

    @Override
    public void returnUserInfo(UserInfo userInfo) {
        // Nothing happens unless the result code is 1 and lsList has at least one entry; only the
        // first entry is used.
        if (userInfo != null) {
            if (userInfo.getResultCode() == 1) {//接口入参检验等通过后的各种业务
                List<UserInfo.DataBean.LsListBean> lslist = userInfo.getData().getLsList();
                if (lslist != null && lslist.size() > 0) {
                    UserInfo.DataBean.LsListBean lsListBean = lslist.get(0);
                    String loginNo = lsListBean.getLoginNo();
                    // This local sexNo shadows the field; the field changes only through the radio
                    // listener.
                    String sexNo = lsListBean.getSexNo();
                    String telPhone = lsListBean.getTelPhone();
                    String userName = lsListBean.getUserName();
                    String avatar = lsListBean.getAvatar();
                    String birthDay = lsListBean.getBirthDay();
                    edit.putString("sexNo", sexNo).apply();
                    edit.putString("telPhone", telPhone).apply();
                    edit.putString("userName", userName).apply();
                    edit.putString("avatar", avatar).apply();

                    // Keeps the part before the first space, so a value shaped like "yyyy-MM-dd
                    // HH:mm:ss" becomes "yyyy-MM-dd"; a birthday with no space is neither shown
                    // nor cached.
                    if (!TextUtils.isEmpty(birthDay) && birthDay.contains(" ")) {
                        birthDay = birthDay.substring(0, birthDay.indexOf(" "));
                        tvBirthday.setText(birthDay);
                        edit.putString("birthDay", birthDay).apply();
                    }

                    tvPhone.setText(telPhone);
                    tvNickname.setText(userName);
                    if (!TextUtils.isEmpty(avatar)) {
                        fastSharedPreferences.edit().putString("avatar", avatar).apply();
                    }
                    // Any value other than exactly "M", including empty or null, selects female.
                    if (!TextUtils.isEmpty(sexNo) && sexNo.equals("M")) {
                        rbMale.setChecked(true);
                    } else {
                        rbFemale.setChecked(true);
                    }
                    // The avatar is stored as a path and shown round after a fixed host is put in
                    // front of it.
                    ImageLoaderUtils.displayRound(SettingActivity.this, ivHead, "http://web.example" + avatar);
                }
            }
        }
    }

    @Override
    public void returnUpdateUserApp(BaseErrorBean baseErrorBean) {
        // A null bean is ignored; the result code chooses between save, forced logout and a plain
        // message.
        if (baseErrorBean != null) {
            int resultCode = baseErrorBean.getResultCode();
            if (resultCode == 1) {//接口入参检验等通过后的各种业务
                // These are the values sent on confirm; the avatar is overwritten only if an
                // upload succeeded, so the cached one stays otherwise.
                edit.putString("sexNo", sexNo).apply();
                edit.putString("userName", name).apply();
                if (!TextUtils.isEmpty(imageUrl)) {
                    edit.putString("avatar", imageUrl).apply();
                }
                edit.putString("birthDay", birthday).apply();

                ToastUitl.showShort(R.string.save_seccess);
                finish();

            } else if (resultCode == 6) {
                // Result code 6 clears every cached preference, including userId and ticket, and
                // opens LoginActivity as the only task.
                ToastUitl.showShort("" + baseErrorBean.getMessage());
                fastSharedPreferences.edit().clear().apply();
                Intent intent = new Intent();
                intent.setClass(SettingActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes this screen and everything below it from the
                // back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                // Prefixing "" turns a null message into the text "null" rather than passing null
                // on.
                ToastUitl.showShort("" + baseErrorBean.getMessage());
            }
        }
    }

    @Override
    public void returnUpload(BaseErrorBean baseErrorBean) {
        if (baseErrorBean != null) {
            Log.e("111", "returnUpload: >>>>>>>>>>>>>>>>>>" + baseErrorBean.getResultCode());
            if (baseErrorBean.getResultCode() == 1) {
                // The returned data is only kept here; it is sent to the server when btn_sure is
                // pressed.
                imageUrl = baseErrorBean.getData();
            } else {
                ToastUitl.showShort("" + baseErrorBean.getMessage());
            }
        }
    }


    @Override
    public void showLoading(String title) {
        // The title is ignored; only the LoadingTip state changes.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg, int code) {
        // The error path also ends the loading state, so loadedTip does not stay in loading after
        // a failure.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        Log.e("111", "showErrorTip: >>>>>>>>>>>>>>>>>>" + code);
        ToastUitl.showShort(msg);
    }

    @OnClick({R.id.tv_modify_password, R.id.btn_sure, R.id.relative_birthday, R.id.tv_modify_phone, R.id.relative_head, R.id.relative_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_phone://修改手机号
                startActivity(ModifyPhoneActivity.class);
                break;
            case R.id.tv_modify_password://修改密码
                startActivity(ModifyPasswordActivity.class);
                break;
            case R.id.btn_sure://确定
                // Keys are sent as written here, including the capitalised "Avatar".
                HashMap<String, Object> map = new HashMap<>();
                // Name and birthday are copied into fields so a successful reply can cache them.
                name = tvNickname.getText().toString();
                birthday = tvBirthday.getText().toString();
                map.put("userName", name);
                map.put("sexNo", sexNo);
                map.put("userId", userId);
                map.put("birthDay", birthday);
                // A freshly uploaded avatar is preferred; if the upload has not returned yet or
                // failed, the previously cached avatar is sent.
                if (!TextUtils.isEmpty(imageUrl)) {
                    map.put("Avatar", imageUrl);
                } else {
                    map.put("Avatar", fastSharedPreferences.getString("avatar", ""));
                }
                mPresenter.updateUserApp("Bearer " + ticket, map);
                break;
            case R.id.relative_birthday:
                String oldbirthday = tvBirthday.getText().toString();
                // An empty birthday falls back to a fixed default so the picker opens on a valid
                // date.
                if (TextUtils.isEmpty(oldbirthday)) {
                    oldbirthday = "2013-11-11";//默认日期，第一次选时使用
                }
                // The wheel runs from 1949 to one past the current year: with current year Y, the
                // last selectable year is Y+1.
                int maxYear = calendar.get(Calendar.YEAR);
                DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        // Only the label changes; the date is submitted when confirm is pressed.
                        tvBirthday.setText(dateDesc);
                    }
                }).textConfirm(getString(R.string.sure)) //text of confirm button
                        .textCancel(getString(R.string.cancle)) //text of cancel button
                        .btnTextSize(16) // button text size
                        .viewTextSize(10) // 滚轮数据显示文字大小
                        .colorCancel(Color.parseColor("#999999")) //color of cancel button
                        .colorConfirm(Color.parseColor("#109CF5"))//color of confirm button
                        .minYear(1949) //min year in loop
                        .maxYear(maxYear + 1) // max year in loop
                        .showDayMonthYear(false)
                        .dateChose(oldbirthday) // date chose when init popwindow
                        .build();
                pickerPopWin.showPopWin(this);
                break;
            case R.id.relative_head:
                // Opens a single-image picker with camera, square crop and compression; the result
                // arrives in onResult below.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_white_style)
                        .setLanguage(0)
                        .isWithVideoImage(true)
                        .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .isReturnEmpty(true)// 未选择数据时点击按钮是否可以返回
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(true)
                        .compress(true)// 是否压缩
                        .synOrAsy(true) //同步false或异步true
                        .withAspectRatio(1, 1)// 裁剪比例
                        .hideBottomControls(false)// 是否显示uCrop工具菜单栏
                        .freeStyleCropEnabled(true)// 可自由拖动图片
                        .circleDimmedLayer(true)// 圆形裁剪
                        .cutOutQuality(90)// 裁剪输出质量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(new OnResultCallbackListener<LocalMedia>() {//结果回调
                            @Override
                            public void onResult(List<LocalMedia> result) {

                                // With single selection the list holds at most one item; an empty
                                // list does nothing.
                                for (LocalMedia media : result) {
                                    // getAndroidQToPath is used when non-empty, otherwise
                                    // getCutPath.
                                    String path = media.getAndroidQToPath();
                                    if (!TextUtils.isEmpty(path)) {
                                        // The preview is shown before the upload finishes, so if
                                        // the upload fails the new preview stays while imageUrl
                                        // keeps its old value.
                                        ImageLoaderUtils.displayRound(SettingActivity.this, ivHead, path);
                                        File file = new File(path);
                                        // Sent as form part "file" with type image/png plus a text
                                        // part "avatar"; the reply comes back through
                                        // returnUpload.
                                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);//设置文件为 mutipart类型
                                        MultipartBody.Part multipart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                                        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "avatar");
                                        mPresenter.upload(description, multipart);
                                    } else {
                                        ImageLoaderUtils.displayRound(SettingActivity.this, ivHead, media.getCutPath());

                                        File file = new File(media.getCutPath());
                                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);//设置文件为 mutipart类型
                                        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "avatar");
                                        MultipartBody.Part multipart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                                        mPresenter.upload(description, multipart);
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {
                                // 取消
                            }
                        });
                break;
            case R.id.relative_nickname:
                // builder is read inside the confirm action to get the typed text.
                QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
                builder.setTitle(R.string.hint)
                        .setPlaceholder(R.string.input_nickname)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .addAction(0, R.string.cancle, QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // Cancel closes the dialog and leaves the nickname label as it
                                // was.
                                dialog.dismiss();
                            }
                        })
                        .addAction(R.string.sure, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                CharSequence text = builder.getEditText().getText();
                                // Empty input keeps the dialog open and shows a hint; non-empty
                                // text updates only the label until confirm is pressed.
                                if (text != null && text.length() > 0) {
                                    tvNickname.setText(text);
                                    dialog.dismiss();
                                } else {
                                    ToastUitl.showShort(R.string.input_niceName);
                                }
                            }
                        }).show();
                break;
        }
    }


}
