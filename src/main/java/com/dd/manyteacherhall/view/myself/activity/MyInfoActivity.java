/*
 * Lets the signed-in user view and edit their profile: name, avatar, gender, region, school,
 * grade, class and three scores. The profile is fetched through MyPreseter when the screen opens
 * and on pull-to-refresh, and this activity, as the viewer, receives the result and fills the
 * widgets and the id fields. Region choices come from a bundled province.json, parsed into three
 * index-aligned lists. School, grade and class are each looked up by the level above it, and the
 * shared `tag` routes both the reply and the picker selection to the right list. Saving validates
 * the chain, sends everything in one edit request, then broadcasts a UserInfoEvent and closes.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.icu.math.BigDecimal;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.utils.Base64FileUtils;
import com.dd.manyteacherhall.utils.GlideUtils;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.utils.Utils;
import com.dd.manyteacherhall.view.login.bean.CityListBean;
import com.dd.manyteacherhall.view.login.bean.StudentsInfoBean;
import com.dd.manyteacherhall.view.myself.bean.SelfInfoBean;
import com.dd.manyteacherhall.view.myself.bean.UserInfoEvent;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.ISelfInfoViewer;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the seek bar listener to keep the score labels in sync, the viewer callbacks that
 * MyPreseter answers, and the refresh listener that reloads the profile.
 */
public class MyInfoActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, ISelfInfoViewer, OnRefreshListener {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.my_photo)
    ImageView myPhoto;
    @BindView(R.id.my_name_et)
    EditText myNameEt;
    @BindView(R.id.my_gender_tv)
    TextView myGenderTv;
    @BindView(R.id.my_region_tv)
    TextView myRegionTv;
    @BindView(R.id.my_school_tv)
    TextView mySchoolTv;
    @BindView(R.id.my_grade_tv)
    TextView myGradeTv;
    @BindView(R.id.my_class_tv)
    TextView myClassTv;
    @BindView(R.id.my_results1_tv)
    TextView myResults1Tv;
    @BindView(R.id.my_results2_tv)
    TextView myResults2Tv;
    @BindView(R.id.my_results3_tv)
    TextView myResults3Tv;
    @BindView(R.id.my_results1_sb)
    SeekBar myResults1Sb;
    @BindView(R.id.my_results2_sb)
    SeekBar myResults2Sb;
    @BindView(R.id.my_results3_sb)
    SeekBar myResults3Sb;
    @BindView(R.id.self_refresh)
    SmartRefreshLayout selfRefresh;
    @BindView(R.id.photo_layout)
    RelativeLayout photoLayout;

    /**
     * 省
     */
    private List<CityListBean> options1Items = new ArrayList<>();
    /**
     * 市
     */
    private List<List<String>> options2Items = new ArrayList<>();
    /**
     * 区
     */
    private List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * 学校id
     */
    private String schoolId;
    /**
     * 地址
     */
    private String address;
    /**
     * 性别
     */
    private String sex;
    /**
     * 年级id
     */
    private String gradeId;
    /**
     * 班级id
     */
    private String classId;
    /**
     * 学校
     */
    private List<StudentsInfoBean> schoolList = new ArrayList<>();
    /**
     * 年级
     */
    private List<StudentsInfoBean> gradeList = new ArrayList<>();
    /**
     * 班级
     */
    private List<StudentsInfoBean> classList = new ArrayList<>();

    /**
     * 1学校 2年级 3班级
     */
    private int tag = -1;
    /**
     * Holds the cropped avatar as base64 and is sent on save exactly as it stands, so it only
     * changes after a crop completes in this session.
     */
    private String base64Image = "";
    /**
     * Crop output path written when the album result arrives and read when the crop result
     * arrives; the two results come in separate onActivityResult calls, so it must live in a
     * field.
     */
    private String mCoverPath;

    @Override
    public int initLayout() {
        return R.layout.activity_my_info;
    }

    /**
     * Listeners are attached before getData so the later setProgress calls also update the score
     * labels, and initCity runs first so the region picker has data whenever it is tapped.
     */
    @Override
    public void initView() {
        tvTitle.setText("个人信息");
        tvRight.setText("保存");
        myResults1Sb.setOnSeekBarChangeListener(this);
        myResults2Sb.setOnSeekBarChangeListener(this);
        myResults3Sb.setOnSeekBarChangeListener(this);
        selfRefresh.setEnableRefresh(true);
        selfRefresh.setEnableLoadMore(false);
        selfRefresh.setOnRefreshListener(this);
        initCity();
        // The dialog shown here is hidden by either getSelfInfoSuccess or onError.
        showDialog();
        getData();
    }

    /**
     * Used both at start-up and by pull-to-refresh; the reply ends in getSelfInfoSuccess or
     * onError, and both stop the refresh spinner.
     */
    public void getData() {
        MyPreseter.getInstance().getSelfInfo(ProxyApplication.getInstance().getUid(), this);
    }

    @OnClick({R.id.tv_left, R.id.photo_layout, R.id.tv_right, R.id.my_gender_tv, R.id.my_region_tv, R.id.my_school_tv, R.id.my_grade_tv, R.id.my_class_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.photo_layout://选择头像
                requestPermission();
                break;
            case R.id.my_gender_tv://性别
                // Gender uses tag 0, so the picker callback falls through to its default branch
                // and only the label changes; the sex code is derived from that label at save
                // time.
                tag = 0;
                List<String> strList = new ArrayList<>();
                strList.add("男");
                strList.add("女");
                showPvOptions(strList, myGenderTv);
                break;
            case R.id.my_region_tv://地区
                // The three picker columns index straight into the parallel lists from initCity,
                // so options1=2, option2=0, options3=1 reads province 2, that province's city 0
                // and that city's area 1.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Schools are looked up by region, so a new region invalidates school,
                        // grade and class; clearing the ids forces them to be picked again before
                        // save passes its checks.
                        mySchoolTv.setText("请选择");
                        myGradeTv.setText("请选择");
                        myClassTv.setText("请选择");
                        schoolId = null;
                        gradeId = null;
                        classId = null;
                        // A city without areas has a single "" entry, so the text then ends in a
                        // bare "-".
                        String strAddress = options1Items.get(options1).getPickerViewText()
                                + "-" + options2Items.get(options1).get(option2)
                                + "-" + options3Items.get(options1).get(option2).get(options3);
                        myRegionTv.setTextColor(ContextCompat.getColor(MyInfoActivity.this, R.color.color_333333));
                        myRegionTv.setText(strAddress);
                    }
                })
                        .setCancelColor(ContextCompat.getColor(this, R.color.color_888888))
                        .setContentTextSize(16)
                        .setTypeface(Typeface.SANS_SERIF)
                        .build();
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.show();
                break;
            case R.id.my_school_tv://学校
                tag = 1;
                // The lookup key turns "A-B-C" into "A/B/C"; only the exact placeholder text is
                // rejected.
                address = myRegionTv.getText().toString().replace("-", "/");
                if (address.equals("请选择")) {
                    showToast("请选择地区");
                    return;
                }
                showDialog();
                // The level goes out as the string "1", and getChooseSuccess reads `tag` when the
                // reply arrives to decide which list it fills.
                MyPreseter.getInstance().getChoose(address, tag + "", MyInfoActivity.this);
                break;
            case R.id.my_grade_tv://年级
                tag = 2;
                // schoolId comes either from the school picker or from the loaded profile, so
                // grade can be chosen straight after loading.
                if (TextUtils.isEmpty(schoolId)) {
                    showToast("请选择学校");
                    return;
                }
                showDialog();
                MyPreseter.getInstance().getChoose(schoolId, tag + "", MyInfoActivity.this);
                break;
            case R.id.my_class_tv://班级
                tag = 3;
                if (TextUtils.isEmpty(gradeId)) {
                    showToast("请选择年级");
                    return;
                }
                showDialog();
                MyPreseter.getInstance().getChoose(gradeId, tag + "", MyInfoActivity.this);
                break;
            case R.id.tv_right://保存
                // A label that is neither value leaves `sex` as it was, which after loading is the
                // server's code.
                String gender = myGenderTv.getText().toString();
                if (gender.equals("男")) {
                    sex = "1";
                } else if (gender.equals("女")) {
                    sex = "2";
                }

                String region = myRegionTv.getText().toString();
                if (region.equals("请选择")) {
                    showToast("请选择地区");
                    return;
                }
                // The checks run in chain order, so the first missing level is the one reported.
                if (TextUtils.isEmpty(schoolId)) {
                    showToast("请选择学校");
                    return;
                }
                if (TextUtils.isEmpty(gradeId)) {
                    showToast("请选择年级");
                    return;
                }
                if (TextUtils.isEmpty(classId)) {
                    showToast("请选择班级");
                    return;
                }
                showDialog();
                // Scores go out as integer strings read from the seek bars, e.g. progress 87
                // becomes "87".
                MyPreseter.getInstance().editSelfInfo(ProxyApplication.getInstance().getUid(), base64Image, myNameEt.getText().toString(),
                        sex, region, schoolId, gradeId, classId, myResults1Sb.getProgress() + "", myResults2Sb.getProgress() + "",
                        myResults3Sb.getProgress() + "", MyInfoActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a one-column picker that is shared by gender and the three lookup levels; the chosen
     * index is valid for both strList and the bean list of the current tag because setOptionsList
     * builds the names in bean order.
     */
    private void showPvOptions(final List<String> strList, final TextView textView) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (tag) {
                    case 1:
                        // Choosing a school clears grade and class, and choosing a grade clears
                        // class, so a lower id can never belong to an old parent.
                        schoolId = schoolList.get(options1).getId();
                        myGradeTv.setText("请选择");
                        myClassTv.setText("请选择");
                        gradeId = null;
                        classId = null;
                        break;
                    case 2:
                        gradeId = gradeList.get(options1).getId();
                        myClassTv.setText("请选择");
                        classId = null;
                        break;
                    case 3:
                        classId = classList.get(options1).getId();
                        break;
                    default:
                        break;
                }
                // The label is updated for every tag, including gender.
                String str = strList.get(options1);
                textView.setTextColor(ContextCompat.getColor(MyInfoActivity.this, R.color.color_333333));
                textView.setText(str);
            }
        })
                .setTitleBgColor(ContextCompat.getColor(this, R.color.color_white))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2)
                .setCancelText("取消")
                .setCancelColor(ContextCompat.getColor(this, R.color.color_888888))
                .build();
        pvOptions.setPicker(strList);
        pvOptions.show();
    }


    /**
     * RxPermissions asks for all five permissions at once and emits a single Boolean that is true
     * only if every one was granted; only then is the album opened.
     */
    @SuppressLint("CheckResult")
    public void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Utils.openAlbum(MyInfoActivity.this, 1); //打开相册！
                        } else {
                            ToastUtils.showToastApplication("拒绝授权!");
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the first selected image is cropped; doCrop returns the path that the crop result
        // later reads.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<Uri> obtainPath = Matisse.obtainResult(data);
            if (obtainPath != null && obtainPath.get(0) != null) {
                mCoverPath = Base64FileUtils.doCrop(this, obtainPath.get(0)); //执行剪切。
            }
        }

        // The crop result is handled apart from the album result; the cropped bitmap is kept as
        // base64 for save and shown as a circular preview.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (mCoverPath != null) {
                Bitmap bitmap = Base64FileUtils.readBitmapFromFileDescriptor(mCoverPath); //读取bitmap。
                base64Image = Base64FileUtils.bitmapToBase64(bitmap); //把剪切的bitmap转化为base64.
                GlideUtils.setImageCircle(bitmap, myPhoto);
            }
        }
    }


    /**
     * Fires for user drags and for programmatic setProgress alike, so loading a score of 87 also
     * shows "87" in its label.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.my_results1_sb:
                myResults1Tv.setText(progress + "");
                break;
            case R.id.my_results2_sb:
                myResults2Tv.setText(progress + "");
                break;
            case R.id.my_results3_sb:
                myResults3Tv.setText(progress + "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Shared by the profile, lookup and save requests, so it always hides the dialog and stops the
     * refresh spinner whichever request failed.
     */
    @Override
    public void onError(int code, String msg) {
        hideDialog();
        showToast(msg);
        selfRefresh.finishRefresh();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void getSelfInfoSuccess(SelfInfoBean bean) {
        selfRefresh.finishRefresh();
        hideDialog();
        GlideUtils.setImageCircle(bean.getAvatar(), myPhoto);
        myNameEt.setText(bean.getNickname());
        myGenderTv.setText(bean.getSex().equals("1") ? "男" : "女");
        myRegionTv.setText(bean.getCity());
        mySchoolTv.setText(bean.getSchool_name());
        myGradeTv.setText(bean.getYear_name());
        myClassTv.setText(bean.getClasss_name());

        // intValue drops the fraction, so a score of "87.5" shows as 87. This setProgress also
        // fires onProgressChanged, which refreshes the number labels; a score of 0 keeps the
        // layout's 0.
        BigDecimal chinese = new BigDecimal(bean.getChinese());
        myResults1Sb.setProgress(chinese.intValue());
        BigDecimal math = new BigDecimal(bean.getMath());
        myResults2Sb.setProgress(math.intValue());
        BigDecimal english = new BigDecimal(bean.getEnglish());
        myResults3Sb.setProgress(english.intValue());

        // The restored ids let grade and class lookups and the save checks work right after
        // loading.
        sex = bean.getSex();
        schoolId = bean.getSchool_id();
        gradeId = bean.getYear_id();
        classId = bean.getClasss_id();
    }

    /**
     * A null reply only hides the dialog and opens no picker; otherwise the list is stored by
     * level so the picker callback can map the chosen index back to an id.
     */
    @Override
    public void getChooseSuccess(List<StudentsInfoBean> choices) {
        hideDialog();
        if (choices == null) {
            return;
        }
        switch (tag) {
            case 1:
                schoolList = choices;
                setOptionsList(schoolList, mySchoolTv);
                break;
            case 2:
                gradeList = choices;
                setOptionsList(gradeList, myGradeTv);
                break;
            case 3:
                this.classList = choices;
                setOptionsList(this.classList, myClassTv);
                break;
            default:
                break;
        }
    }

    /**
     * Posts UserInfoEvent so subscribers elsewhere can reload the profile, then closes this
     * screen.
     */
    @Override
    public void editSelfInfoSuccess(String message) {
        hideDialog();
        EventBus.getDefault().post(new UserInfoEvent());
        finish();
    }

    /**
     * Keeps names in bean order so a picker index is also a bean index.
     */
    public void setOptionsList(List<StudentsInfoBean> beans, TextView textView) {
        List<String> strList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            strList.add(beans.get(i).getName());
        }
        showPvOptions(strList, textView);
    }

    /**
     * Pull-to-refresh re-fetches the whole profile, which overwrites unsaved edits in the fields.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    /*******************************解析城市配置*******************************************************************************/

    private void initCity() {
        // options1Items holds the provinces, options2Items[i] the city names of province i, and
        // options3Items[i][j] the areas of city j in province i; e.g. a province with two cities
        // where the second has no areas gives [[...], [""]].
        final List<CityListBean> cityData = parseData(getJson(this, "province.json"));//获取assets目录下的json文件数据
        options1Items = cityData;
        for (int i = 0; i < cityData.size(); i++) {
            List<String> tempOption2Item = new ArrayList<>();
            List<List<String>> tempOption3Item = new ArrayList<>();

            /*******************************把城市信息读到一个集合中************************************************************************/
            //读取城市，三级联动

            //遍历市
            for (int j = 0; j < cityData.get(i).getCityList().size(); j++) {
                //读取市名
                String cityName = cityData.get(i).getCityList().get(j).getName();
                tempOption2Item.add(cityName);

                //遍历区
                List<String> areas = new ArrayList<>();
                // A single "" for a city without areas keeps the third picker column from being
                // empty and the indices aligned.
                if (cityData.get(i).getCityList().get(j).getArea() == null
                        || cityData.get(i).getCityList().get(j).getArea().size() == 0) {
                    areas.add("");
                } else {
                    areas.addAll(cityData.get(i).getCityList().get(j).getArea());
                }
                tempOption3Item.add(areas);
            }
            // Appended once per province so index i matches options1Items in all three lists.
            options2Items.add(tempOption2Item);
            options3Items.add(tempOption3Item);
        }
    }

    /*********************************解析assets的json文件***************************************************************/
    private String getJson(Context context, String fileName) {

        // Lines are joined without separators, which JSON tolerates; on an IOException whatever
        // was read so far is returned, and parseData turns unparseable text into an empty list.
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取，读完或出错都关闭
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /*********************************解析读到的assets的json文件***************************************************************/
    private List<CityListBean> parseData(String result) {//Gson 解析
        // Any exception stops parsing and returns the provinces read so far; malformed text yields
        // an empty list, leaving the region picker with no options.
        List<CityListBean> detail = new ArrayList<>();
        try {
            //使用JSON解析数据
            JSONArray data = new JSONArray(result);
            //创建Gson对象
            Gson gson = new Gson();
            //遍历数据
            for (int i = 0; i < data.length(); i++) {
                //获取json中的省对象
                JSONObject provinceObj = data.optJSONObject(i);
                //使用gson解析数据到List
                CityListBean provinceBean = gson.fromJson(provinceObj.toString(), CityListBean.class);
                detail.add(provinceBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
