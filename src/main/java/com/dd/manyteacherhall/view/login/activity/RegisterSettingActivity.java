/*
 * Runs the school-registration settings screen. The user first picks a region from a three-level
 * picker built from the bundled province.json asset, then picks a school, a grade, a class and a
 * head teacher, each fetched through the presenter using the previous selection. A single click
 * listener handles all rows, and the shared `tag` field records which level was last requested, so
 * the one picker callback in showPvOptions knows which id to store and which lower choices to
 * clear. Picking a higher level always resets every level below it. Submission needs region,
 * school, grade and class, while the teacher is optional. The "area" extra decides whether
 * submission sets the city or registers an account, and both success callbacks open MainActivity
 * and post a UserInfoEvent.
 */
package com.dd.manyteacherhall.view.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dd.manyteacherhall.MainActivity;
import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.login.bean.CityListBean;
import com.dd.manyteacherhall.view.login.bean.StudentsInfoBean;
import com.dd.manyteacherhall.view.login.presenter.LoginPresenter;
import com.dd.manyteacherhall.view.login.viewer.ISetCityViewer;
import com.dd.manyteacherhall.view.login.viewer.IStudentViewer;
import com.dd.manyteacherhall.view.myself.bean.UserInfoEvent;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Implements both viewer interfaces so the presenter can return list results, errors and
 * submission results to this activity.
 */
public class RegisterSettingActivity extends BaseActivity implements IStudentViewer, ISetCityViewer {

    private TextView tvLeft;
    /**
     * 选择地址
     */
    private RelativeLayout sub_address;
    /**
     * 地址选择框
     */
    private TextView sub_address_tv;
    /**
     * 选择学校
     */
    private RelativeLayout sub_schoolname;
    /**
     * 学校名称选择框
     */
    private TextView sub_schoolname_tv;
    /**
     * 选择年级
     */
    private RelativeLayout sub_yearclass;
    /**
     * 年级选择框
     */
    private TextView sub_yearclass_tv;
    /**
     * 选择班级
     */
    private RelativeLayout sub_schoolclass;
    /**
     * 班级选择框
     */
    private TextView sub_schoolclass_tv;
    /**
     * 选择班主任
     */
    private RelativeLayout sub_schoolbzr;
    /**
     * 班主任选择框
     */
    private TextView sub_schoolbzr_tv;
    /**
     * 提交
     */
    private TextView register_st_submission;
    /**
     * 返回登录
     */
    private TextView register_st_return;
    /**
     * 选择城市信息
     */
    private List<CityListBean> options1Items = new ArrayList<>();
    /**
     * Kept parallel to options1Items: options2Items.get(i) holds the city names of province i, and
     * options3Items.get(i).get(j) holds the area names of city j in that province. The three-level
     * picker depends on these nested sizes matching.
     */
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * 学校集合
     */
    private List<StudentsInfoBean> schoolList = new ArrayList<>();
    /**
     * 年级集合
     */
    private List<StudentsInfoBean> gradeList = new ArrayList<>();
    /**
     * 班级集合
     */
    private List<StudentsInfoBean> classList = new ArrayList<>();
    /**
     * 班主任信息集合
     */
    private List<StudentsInfoBean> teacherList = new ArrayList<>();

    /**
     * Assigned in initView from LoginPresenter.getInstance(). Each request passes this activity as
     * the callback target.
     */
    private LoginPresenter presenter;
    /**
     * 标识
     */
    private int tag = -1;
    /**
     * 学校Id
     */
    private String schoolId;
    /**
     * 年级Id
     */
    private String gradeId;
    /**
     * 班级Id
     */
    private String classId;
    /**
     * 班主任Id
     */
    private String teacherId;
    /**
     * 地址
     */
    private String address;
    /**
     * Overwritten in initView by the "psw" extra, so it is null if the launching intent did not
     * supply one.
     */
    private String password = "";
    /**
     * On submit, "0" sends sendSetCity. Any other value, including null when the extra is missing,
     * sends registAccount.
     */
    private String area;

    @Override
    public int initLayout() {
        return R.layout.activity_register_setting;
    }

    @Override
    public void initView() {
        tvLeft = findViewById(R.id.tv_left);
        tvLeft.setOnClickListener(clicks);
        sub_address = findViewById(R.id.sub_edit_address);
        sub_address_tv = findViewById(R.id.sub_edit_address_tv);
        sub_address.setOnClickListener(clicks);
        sub_schoolname = findViewById(R.id.sub_edit_schoolname);
        sub_schoolname_tv = findViewById(R.id.sub_edit_schoolname_tv);
        sub_schoolname.setOnClickListener(clicks);
        sub_yearclass = findViewById(R.id.sub_edit_yearclass);
        sub_yearclass_tv = findViewById(R.id.sub_edit_yearclass_tv);
        sub_yearclass.setOnClickListener(clicks);
        sub_schoolclass = findViewById(R.id.sub_edit_schoolclass);
        sub_schoolclass_tv = findViewById(R.id.sub_edit_schoolclass_tv);
        sub_schoolclass.setOnClickListener(clicks);
        sub_schoolbzr = findViewById(R.id.sub_edit_schoolbzr);
        sub_schoolbzr_tv = findViewById(R.id.sub_edit_schoolbzr_tv);
        sub_schoolbzr.setOnClickListener(clicks);
        register_st_submission = findViewById(R.id.register_st_submission);
        register_st_submission.setOnClickListener(clicks);
        register_st_return = findViewById(R.id.register_st_return);
        register_st_return.setOnClickListener(clicks);
        // Reads and parses the asset synchronously here, so the three option lists are filled
        // before any click can open the region picker.
        initCity();
        password = getIntent().getStringExtra("psw");
        area = getIntent().getStringExtra("area");
        presenter = LoginPresenter.getInstance();
    }

    /**
     * 点击事件
     */

    private View.OnClickListener clicks = view -> {
        // Each row's click lands here, and the case is chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            // 选择学校所在地区
            case R.id.sub_edit_address:
                // The callback joins the three picked names with "-" and stores the same text in
                // address with "/" instead. For example "A-B-C" becomes "A/B/C". A city with no
                // areas has "" as its third item, so "A-B-" becomes "A/B/".
                OptionsPickerView pvOptionsCity = new OptionsPickerBuilder(RegisterSettingActivity.this,
                        new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                //返回的分别是三个级别的选中位置
                                String tx = options1Items.get(options1).getPickerViewText()
                                        + "-" + options2Items.get(options1).get(option2)
                                        + "-" + options3Items.get(options1).get(option2).get(options3);
                                sub_address_tv.setTextColor(ContextCompat.getColor(RegisterSettingActivity.this, R.color.color_333333));
                                sub_address_tv.setText(tx);
                                address = sub_address_tv.getText().toString().replace("-", "/");
                                // A new region invalidates every lower choice, so labels and ids
                                // are cleared. The later rows then refuse to open until they are
                                // chosen again.
                                sub_schoolname_tv.setText("");
                                sub_yearclass_tv.setText("");
                                sub_schoolclass_tv.setText("");
                                sub_schoolbzr_tv.setText("");
                                schoolId = null;
                                gradeId = null;
                                classId = null;
                                teacherId = null;
                            }
                        })
                        .setCancelColor(ContextCompat.getColor(RegisterSettingActivity.this, R.color.color_888888))
                        .setContentTextSize(16)
                        .setTypeface(Typeface.SANS_SERIF)
                        .build();
                //省
                pvOptionsCity.setPicker(options1Items, options2Items, options3Items);
                pvOptionsCity.show();
                break;
            // 选择学校名称
            case R.id.sub_edit_schoolname:
                // Each lower row checks the id chosen above it. Without this check, the presenter
                // would be queried with a null or empty key.
                if (TextUtils.isEmpty(address)) {
                    showToast("请选择学校所在地区");
                    return;
                }
                // Set before the request so that showPvOptions, reached through getSchoolSuccess,
                // stores the chosen item as schoolId.
                tag = 1;
                showDialog();
                presenter.getSchoolInfo(address, this);
                break;
            // 选择年级
            case R.id.sub_edit_yearclass:
                if (TextUtils.isEmpty(schoolId)) {
                    showToast("请选择学校");
                    return;
                }
                tag = 2;
                showDialog();
                presenter.getGradeInfo(schoolId, this);
                break;
            // 选择班级
            case R.id.sub_edit_schoolclass:
                if (TextUtils.isEmpty(gradeId)) {
                    showToast("请选择年级");
                    return;
                }
                tag = 3;
                showDialog();
                presenter.getClassInfo(gradeId, this);
                break;
            // 选择班主任
            case R.id.sub_edit_schoolbzr:
                if (TextUtils.isEmpty(classId)) {
                    showToast("请选择班级");
                    return;
                }
                tag = 4;
                showDialog();
                presenter.getTeacherInfo(classId, this);
                break;
            // 提交
            case R.id.register_st_submission:
                // The checks run top-down, so the toast names the first missing level.
                if (TextUtils.isEmpty(address)) {
                    showToast("请选择学校所在地区");
                    return;
                }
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
                // The head teacher is optional, so a missing choice is sent as an empty string.
                if (TextUtils.isEmpty(teacherId)) {
                    teacherId = "";
                }
                showDialog();
                // Both branches send the same device and user identifiers and the same chosen ids.
                // Only registAccount also passes the password, twice.
                if ("0".equals(area)) {
                    presenter.sendSetCity(ProxyApplication.getInstance().getImei(),
                            ProxyApplication.getInstance().getUid(),
                            address, schoolId, gradeId, classId, teacherId, this);
                } else {
                    presenter.registAccount(ProxyApplication.getInstance().getImei(),
                            ProxyApplication.getInstance().getUid(),
                            password, password, address, schoolId, gradeId, classId, teacherId, this);
                }
                break;
            // 返回登录
            case R.id.register_st_return:
                // Opens LoginActivity and closes this screen.
                startActivity(new Intent(RegisterSettingActivity.this, LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    };

    /**
     * 弹框选择
     */
    private void showPvOptions(final List<String> strList, final TextView textView) {
        // The picker opens on the middle entry, e.g. index 2 for 5 items or index 1 for 3. The
        // success handlers return before reaching here when a list is empty, so at least one item
        // is always present.
        int middleIndex = strList.size() / 2;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(RegisterSettingActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String s = strList.get(options1);
                // The picker position options1 matches the position in the matching list, because
                // setOptionsList built strList from that list in the same order. Each case stores
                // its own id and clears only the levels below it.
                switch (tag) {
                    case 1:
                        schoolId = schoolList.get(options1).getId();
                        sub_yearclass_tv.setText("");
                        sub_schoolclass_tv.setText("");
                        sub_schoolbzr_tv.setText("");
                        gradeId = null;
                        classId = null;
                        teacherId = null;
                        break;
                    case 2:
                        gradeId = gradeList.get(options1).getId();
                        sub_schoolclass_tv.setText("");
                        sub_schoolbzr_tv.setText("");
                        classId = null;
                        teacherId = null;
                        break;
                    case 3:
                        classId = classList.get(options1).getId();
                        sub_schoolbzr_tv.setText("");
                        teacherId = null;
                        break;
                    case 4:
                        teacherId = teacherList.get(options1).getId();
                        break;
                    default:
                        break;
                }
                // The chosen name is shown in the darker color on the row that requested the list,
                // whatever the tag.
                textView.setTextColor(ContextCompat.getColor(RegisterSettingActivity.this, R.color.color_333333));
                textView.setText(s);
            }
        })
                .isDialog(true)
                .setTitleBgColor(ContextCompat.getColor(RegisterSettingActivity.this, R.color.color_white))
                .setContentTextSize(16)
                .setTypeface(Typeface.SANS_SERIF)
                .setLineSpacingMultiplier(2.0f)
                .setCancelText(" ")
                .setSelectOptions(middleIndex)
                .setCancelColor(ContextCompat.getColor(this, R.color.color_888888))
                .build();
        pvOptions.setPicker(strList);
        pvOptions.show();
    }

    /**
     * Hides the loading dialog opened before each request and shows the message given by the
     * presenter. Stored lists and ids stay as they were.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        hideDialog();
        showToast(errorMsg);
    }

    /**
     * 获取学校
     */
    @Override
    public void getSchoolSuccess(List<StudentsInfoBean> list) {
        hideDialog();
        // A null or empty result keeps the previous list and id and opens no picker.
        if (list == null || list.size() < 1) {
            showToast("暂无数据");
            return;
        }
        schoolList = list;
        setOptionsList(schoolList, sub_schoolname_tv);
    }

    /**
     * 获取年级
     */
    @Override
    public void getGradeSuccess(List<StudentsInfoBean> list) {
        hideDialog();
        if (list == null || list.size() < 1) {
            showToast("暂无数据");
            return;
        }
        gradeList = list;
        setOptionsList(gradeList, sub_yearclass_tv);
    }

    /**
     * 获取班级
     */
    @Override
    public void getClassSuccess(List<StudentsInfoBean> list) {
        hideDialog();
        if (list == null || list.size() < 1) {
            showToast("暂无数据");
            return;
        }
        classList = list;
        setOptionsList(classList, sub_schoolclass_tv);
    }

    /**
     * 获取班主任信息
     */
    @Override
    public void getTeacherSuccess(List<StudentsInfoBean> list) {
        hideDialog();
        if (list == null || list.size() < 1) {
            showToast("暂无数据");
            return;
        }
        teacherList = list;
        setOptionsList(teacherList, sub_schoolbzr_tv);
    }

    /**
     * 注册成功
     */
    @Override
    public void registeredSuccess(String msg) {
        hideDialog();
        // Calls setJpushTag with the phone stored under "user_phone", or with "" if none is
        // stored. It then opens the main screen without finishing this one.
        ProxyApplication.getInstance().setJpushTag(SPUtils.getString("user_phone", ""));
        startActivity(new Intent(RegisterSettingActivity.this, MainActivity.class));
        EventBus.getDefault().post(new UserInfoEvent());
    }

    /**
     * 选择地区成功
     */
    @Override
    public void setCitySuccess(String msg) {
        hideDialog();
        ProxyApplication.getInstance().setJpushTag(SPUtils.getString("user_phone", ""));
        // Only when a non-empty "open_id" is stored is "password" written as "0".
        if (!TextUtils.isEmpty(SPUtils.getString("open_id", ""))) {
            SPUtils.put("password", "0");
        }
        startActivity(new Intent(RegisterSettingActivity.this, MainActivity.class));
        EventBus.getDefault().post(new UserInfoEvent());
    }

    /**
     * Turns the fetched beans into their display names in the same order, so picker position i
     * refers to list item i. This is the step that lets showPvOptions look ids up by index.
     */
    public void setOptionsList(List<StudentsInfoBean> list, TextView textView) {
        List<String> strList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            strList.add(list.get(i).getName());
        }
        showPvOptions(strList, textView);
    }

    /**
     * 选择城市
     */
    private void initCity() {
        //获取assets目录下的json文件数据
        String JsonData = getJson(this, "province.json");
        List<CityListBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        //添加省数据
        options1Items = jsonBean;
        // For each province, this builds the city-name list and a parallel list of area lists, one
        // per city, and appends both at index i to keep all three levels aligned with
        // options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            List<String> provinceCities = new ArrayList<>();//该省的城市列表（第二级）
            List<List<String>> provinceAreas = new ArrayList<>();//该省的所有地区列表（第三级）
            // If getCityList() returns null for a province, this loop throws and initView stops.
            for (int j = 0; j < jsonBean.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                provinceCities.add(jsonBean.get(i).getCityList().get(j).getName());//添加城市
                List<String> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，添加空字符串，防止三个选项长度不匹配
                if (jsonBean.get(i).getCityList().get(j).getArea() == null
                        || jsonBean.get(i).getCityList().get(j).getArea().size() == 0) {
                    cityAreaList.add("");
                } else {
                    cityAreaList.addAll(jsonBean.get(i).getCityList().get(j).getArea());
                }
                provinceAreas.add(cityAreaList);//添加该省所有地区数据
            }
            options2Items.add(provinceCities);
            options3Items.add(provinceAreas);
        }

    }

    /**
     * @param context 上下文
     * @param fileName  目标文件
     */
    private String getJson(Context context, String fileName) {
        // Lines are joined without separators, which is harmless for JSON. On an IOException, the
        // text read so far is returned, possibly an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // The reader is closed when the block ends, on success or on error.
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

    //将json数据转换成实体类 CityListBean
    private static List<CityListBean> parseData(String result) {//Gson 解析
        List<CityListBean> detail = new ArrayList<>();
        try {
            // If the text is not a valid JSON array (for example "" after a read failure), the
            // catch returns whatever entries were parsed before the error. With an empty result,
            // the region picker has no provinces.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element is turned back into a string and given to Gson on its own.
                // optJSONObject returns null for a non-object element, and the call on it then
                // throws into the catch.
                CityListBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityListBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

}
