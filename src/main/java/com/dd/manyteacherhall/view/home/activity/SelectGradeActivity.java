/*
 * Lets the user pick one grade from a server-supplied list of grade groups and saves it. initView
 * reads the saved grade from SPUtils and asks HomePresenter for the list. getGradeSuccess marks
 * the saved grade, or the first grade, and builds a RecyclerView of groups, each showing its
 * grades in a two-column grid. The current choice is kept as a group position plus an item
 * position. Saving writes the grade to SPUtils and posts a GradeEvent, either at once when no user
 * id is set or after the server accepts saveGrade.
 */
package com.dd.manyteacherhall.view.home.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.common.MyGridView;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.home.bean.GradeBean;
import com.dd.manyteacherhall.view.home.bean.GradeEvent;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.IGetGradeViewer;
import com.dd.manyteacherhall.view.home.viewer.ISaveGradeViewer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectGradeActivity extends BaseActivity implements IGetGradeViewer, ISaveGradeViewer {
    @BindView(R.id.tv_left)
    TextView           tvLeft;
    @BindView(R.id.tv_title)
    TextView           tvTitle;
    @BindView(R.id.tv_right)
    TextView           tvRight;
    @BindView(R.id.grade_rv)
    RecyclerView       gradeRv;
    /**
     * rvIndex is the group position and index the item position inside that group; -1 means
     * nothing chosen, and the two are always set together.
     */
    private int        rvIndex   = -1;
    private int        index     = -1;
    /**
     * Saved id and name; a grade is restored only when both match, and an empty id makes the first
     * grade the default.
     */
    private String     selectId   = "";
    private String     selectName = "";
    private List<GradeBean> gradeList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_select_grade;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择年级");
        tvRight.setText("保存");
        selectId = SPUtils.getString("grade_id", "");
        selectName = SPUtils.getString("grade_name", "");
        gradeRv.setLayoutManager(new LinearLayoutManager(this));
        // The dialog stays up until getGradeSuccess or onError hides it.
        showDialog();
        HomePresenter.getInstance().getGradeList(this);
    }


    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // index is still -1 only when no saved grade matched and the user has not tapped
                // one.
                if (index == -1) {
                    showToast("请选择年级");
                    return;
                }
                // Without a user id the choice is stored locally at once; otherwise storage waits
                // for SaveGradeSuccess, so nothing is written if the server call fails.
                if (TextUtils.isEmpty(ProxyApplication.getInstance().getUid())) {
                    SPUtils.put("grade_name", gradeList.get(rvIndex).getList().get(index).getName());
                    SPUtils.put("grade_id", gradeList.get(rvIndex).getList().get(index).getId());
                    EventBus.getDefault().post(new GradeEvent());
                    finish();
                } else {
                    showDialog();
                    HomePresenter.getInstance().saveGrade(ProxyApplication.getInstance().getUid(), gradeList.get
                            (rvIndex).getList().get(index).getId(), this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        hideDialog();
        showToast(msg);
    }

    @Override
    public void getGradeSuccess(List<GradeBean> datas) {
        hideDialog();
        gradeList = datas;
        // Example: no saved id, and the first group holds [Grade 1, Grade 2]: rvIndex = 0, index =
        // 0, and Grade 1 is drawn as selected.
        if (TextUtils.isEmpty(selectId) && gradeList != null && gradeList.size() > 0 && gradeList.get(0).getList()
                != null && gradeList.get(0).getList().size() > 0) {
            rvIndex = 0;
            index = 0;
            gradeList.get(0).getList().get(0).setSelect(true);
        } else {
            // An empty or null reply returns before an adapter is set, so the list stays blank.
            if (gradeList == null || gradeList.size() == 0) {
                return;
            }
            for (int i = 0; i < gradeList.size(); i++) {
                if (gradeList.get(i).getList() != null && gradeList.get(i).getList().size() != 0) {
                    // The break ends the scan of the current group only; if no grade matches, both
                    // indexes stay -1 and saving asks for a choice.
                    for (int j = 0; j < gradeList.get(i).getList().size(); j++) {
                        String id = gradeList.get(i).getList().get(j).getId();
                        String name = gradeList.get(i).getList().get(j).getName();
                        if (selectId.equals(id) && selectName.equals(name)) {
                            rvIndex = i;
                            index = j;
                            gradeList.get(i).getList().get(j).setSelect(true);
                            break;
                        }
                    }
                }
            }
        }
        gradeRv.setAdapter(new GradeAdapter());
    }

    @Override
    public void SaveGradeSuccess(String msg) {
        // Reads the grade through the indexes still set from the last tap and writes the same keys
        // and event as the no-user path.
        SPUtils.put("grade_name", gradeList.get(rvIndex).getList().get(index).getName());
        SPUtils.put("grade_id", gradeList.get(rvIndex).getList().get(index).getId());
        EventBus.getDefault().post(new GradeEvent());
        finish();
    }


    /**
     * Shows one row per grade group: the group name over a grid of its grades.
     */
    public class GradeAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(SelectGradeActivity.this).inflate(R.layout.item_grade, viewGroup, false);
            return new GradeHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            GradeHolder holder = (GradeHolder) viewHolder;
            holder.gradeName.setText(gradeList.get(position).getName());
            holder.gradeGv.setNumColumns(2);
            // A new grid adapter is made on each bind and tied to this row's group position, so it
            // always reads the current gradeList.
            GradeGridAdapter gradeGridAdapter = new GradeGridAdapter(position);
            holder.gradeGv.setAdapter(gradeGridAdapter);
            holder.gradeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?
                        > adapterView, View view, int pos, long id) {
                    // Clears every flag in every group so exactly one grade in the whole list is
                    // selected.
                    for (int j = 0; j < gradeList.size(); j++) {
                        // A group with a null list has no flags to clear.
                        for (int k = 0; gradeList.get(j).getList() != null && k < gradeList.get(j).getList().size(); k++) {
                            gradeList.get(j).getList().get(k).setSelect(false);
                        }
                    }
                    // position is this row's group and pos is the tapped cell inside its grid.
                    rvIndex = position;
                    index = pos;
                    gradeList.get(position).getList().get(pos).setSelect(true);
                    // Rebinding every row rebuilds each grid, which redraws the selected look from
                    // the flags.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return gradeList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    public class GradeHolder extends RecyclerView.ViewHolder {
        MyGridView gradeGv;
        TextView   gradeName;

        public GradeHolder(@NonNull View itemView) {
            super(itemView);
            gradeName = itemView.findViewById(R.id.grade_name);
            gradeGv = itemView.findViewById(R.id.grade_gv);
        }
    }


    /**
     * Grid adapter for one group, reading that group's grades from gradeList at dataIndex on each
     * call.
     */
    public class GradeGridAdapter extends BaseAdapter {
        int dataIndex = 0;

        public GradeGridAdapter(int dataIndex) {
            this.dataIndex = dataIndex;
        }

        @Override
        public int getCount() {
            // A group whose grade list is null shows an empty grid.
            if (gradeList.get(dataIndex).getList() != null) {
                return gradeList.get(dataIndex).getList().size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return gradeList.get(dataIndex).getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call, so the selected look is always taken from
            // isSelect and never from a reused view.
            View itemView = LayoutInflater.from(SelectGradeActivity.this).inflate(R.layout.item_drag, parent, false);
            TextView name = itemView.findViewById(R.id.item_drag_tv);
            name.setText(gradeList.get(dataIndex).getList().get(position).getName());
            if (gradeList.get(dataIndex).getList().get(position).isSelect()) {
                name.setSelected(true);
                name.setTextColor(getResources().getColor(R.color.color_FF535B));
            } else {
                name.setSelected(false);
                name.setTextColor(getResources().getColor(R.color.color_333333));
            }
            return itemView;
        }
    }


}
